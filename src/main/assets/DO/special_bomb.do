texture /particles/spark.png
count 12
life 600
loop 0
speed 6
gravity 0
size 1
