texture /particles/spark.png
count 10
life 600
loop 0
speed 5
gravity 0
size 0.8
