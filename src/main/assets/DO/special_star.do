texture /particles/star.png
count 10
life 700
loop 0
speed 5
gravity 0
size 0.8
