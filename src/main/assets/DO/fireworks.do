texture /particles/firework.png
count 16
life 900
loop 0
speed 5
gravity 2
size 0.6
