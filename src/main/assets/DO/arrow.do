texture /particles/arrow.png
count 1
life 1000
loop 1
speed 0
gravity 1
size 1.5
