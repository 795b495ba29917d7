texture /particles/bonus.png
count 1
life 2000
loop 0
speed 0
gravity -1
size 4
