texture /particles/go.png
count 1
life 1200
loop 0
speed 0
gravity -1
size 3
