texture /particles/star.png
count 8
life 700
loop 0
speed 3
gravity 0
size 0.7
