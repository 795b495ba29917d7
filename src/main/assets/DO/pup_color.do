texture /gameplay/jewel/jewel_color.png
count 1
life 800
loop 0
speed 0
gravity -2
size 1.5
