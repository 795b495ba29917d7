texture /particles/spark.png
count 16
life 800
loop 0
speed 6
gravity 0
size 1
