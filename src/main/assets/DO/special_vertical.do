texture /particles/spark.png
count 8
life 600
loop 0
speed 8
gravity 0
size 0.8
