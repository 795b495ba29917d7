texture /particles/ring.png
count 6
life 700
loop 0
speed 4
gravity 0
size 1
