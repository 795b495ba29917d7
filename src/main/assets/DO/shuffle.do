texture /particles/ring.png
count 8
life 800
loop 0
speed 4
gravity 0
size 1
