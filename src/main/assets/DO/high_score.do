texture /particles/star.png
count 12
life 1500
loop 0
speed 4
gravity 0
size 1
