texture /particles/score_20.png
count 1
life 1000
loop 0
speed 0
gravity -2
size 1.5
