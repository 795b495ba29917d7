texture /particles/zzz.png
count 3
life 2000
loop 1
speed 0.5
gravity -0.5
size 0.8
