texture /particles/drop.png
count 20
life 1500
loop 1
speed 3
gravity 6
size 0.5
