"""BOARD part: level files puzzle_level_1..60.lrs and the textures CGBoard and the levels name.

Level file (read by WorldMap.Load, big-endian, string = int length + bytes):
  templates: int count, then per template: str texture, str texture2, int W, int H, byte mirrored,
    int animSize, int animGridX, int animGridY, int animFrameTime, int animStopDelay,
    int startFrame, float moveByX, int collisionID, int stayOnLastFrame, int hideCollision,
    5 floats params
  10 layers: int pieces (always 1), per piece int objects, per object byte template, int x, int y,
    str editParam0, str editParam1
  mission: int count, count x (str key, str value)
Templates: 0 background lvl1_bg.png (collision 0, drawn by MyGame; WorldObject swaps lvl1 for
lvl2..4 by level), 1 slime, 2 jar, 3 diamond, 4 stone (collision -1, never drawn; they only mark
cells). Layer 0 holds the background, layers 1..4 the items of that template, placed at the
engine-space top-left of their cell (CGBoard looks them up at the cell centre); layers 5..9 are
empty.
"""
import os
import random
import subprocess

from assets_common import Out, png, TEXTURES

W, H, SIZE, SX, SY = 7, 8, 64, 16, 176  # CGBoard.BOARD_MAX_WIDTH/HEIGHT, m_fSize, m_fStartX/Y

# CGEngine's story tables (45 levels), continued for the castle levels 46..60
SCORE = [180, 250, 300, 340, 390, 450, 480, 500, 530, 550, 570, 600, 610, 620, 650,
         700, 750, 800, 850, 900, 950, 1000, 1050, 1100, 1150, 1200, 1400, 1800, 1850, 1900,
         2000, 2050, 2100, 2150, 2200, 2250, 2300, 2350, 2400, 2450, 2500, 2550, 2600, 2650, 2700]
SCORE += [2750 + 50 * i for i in range(15)]
MOVES = [16, 16, 18, 18, 20, 20, 22, 22, 24, 24, 26, 26, 28, 28, 30,
         30, 30, 32, 32, 34, 34, 36, 36, 38, 38, 40, 40, 42, 42, 44,
         44, 46, 46, 48, 50, 50, 52, 52, 54, 54, 56, 56, 58, 58, 60]
MOVES += [60 + 2 * ((i + 1) // 2) for i in range(15)]
COLORS = [5] * 15 + [6] * 15 + [7] * 30

RTS, GS, CI, AD, PR, DD = 'ReachTheScore', 'GreySlimes', 'CapturedItem', 'AllDiamondsDown', 'PrepareRecipe', 'DigDown'
# each mode first appears on the level whose tutorial LoadingScreen starts (indexes 5, 11, 20, 25, 31)
TYPES = [RTS] * 5 + [GS, RTS, GS, RTS, GS, RTS, CI, GS, CI, RTS, CI, GS, RTS, CI, GS,
                     AD, CI, AD, GS, RTS, DD, AD, DD, CI, GS, DD, PR]
TYPES += [[AD, DD, PR, GS, CI, RTS][i % 6] for i in range(60 - len(TYPES))]

# fixed openings for the guided tutorials (CGTutorial hand paths): index -> {cell: jelly type}
def cells(colour, *pts):
    return {p: colour for p in pts}

LAYOUTS = {
    # ReachTheScore1 path in row 4, then ReachTheScore2's path as it stands after row 4's three fall
    0: {**cells(0, (2, 4), (3, 4), (4, 4)),
        **cells(1, (3, 1), (2, 1), (1, 2), (1, 3), (1, 4), (2, 5), (3, 3), (4, 3))},
    # SpecialJelly1, then SpecialJelly2 below it (untouched by the first chain)
    2: {**cells(0, (0, 5), (1, 5), (2, 5), (3, 4), (4, 3), (5, 4)),
        **cells(1, (1, 6), (2, 6), (3, 5), (4, 6), (5, 5))},
    5: cells(0, (3, 2), (3, 3), (4, 3), (5, 3), (5, 4)),
    # the jar at (1, 6) (a colour-1 jelly) touches 4 cells of the path
    11: {**cells(0, (0, 4), (0, 5), (1, 5), (2, 5), (2, 6), (3, 6)), **cells(1, (1, 6))},
}

TEMPLATES = [('lvl1_bg.png', 680, 1000, 0), ('NORMALOBJECTS/bg_slime.png', SIZE, SIZE, -1),
             ('jewel/jar_1.png', SIZE, SIZE, -1), ('jewel/jewel_8_1.png', SIZE, SIZE, -1),
             ('jewel/obstacle_1.png', SIZE, SIZE, -1)]
SLIME, JAR, DIAMOND, STONE = 1, 2, 3, 4


def level(i):
    kind, rnd = TYPES[i], random.Random(i + 1)
    layout = LAYOUTS.get(i, {})
    free = [(x, y) for y in range(H) for x in range(W) if (x, y) not in layout]
    items = {SLIME: [], JAR: [], DIAMOND: [], STONE: []}
    mission = [('BoardType', kind), ('ScoreNeeded', SCORE[i]), ('ScoreFor1Star', SCORE[i]),
               ('ScoreFor2Stars', SCORE[i] * 2), ('ScoreFor3Stars', SCORE[i] * 3),
               ('MaxMoves', MOVES[i]), ('Colors', COLORS[i])]
    if kind == GS:
        forced = [(3, 3), (4, 3), (5, 3)] if i == 5 else []
        items[SLIME] = forced + rnd.sample([c for c in free if c[1] >= 2 and c not in forced],
                                           min(6 + i // 3, 24) - len(forced))
    elif kind == CI:
        pool = [c for c in free if 1 <= c[1] <= 6]
        rnd.shuffle(pool)
        jars = [(1, 6)] if i == 11 else []
        for c in pool:
            if len(jars) < 2 + i // 15 and all(max(abs(c[0] - j[0]), abs(c[1] - j[1])) > 1 for j in jars):
                jars.append(c)
        items[JAR] = jars
        mission.append(('JarHits', 3 + i // 20))
    elif kind == AD:
        items[DIAMOND] = [(x, rnd.randint(2, 4)) for x in rnd.sample(range(1, W - 1), 2)]
        mission.append(('Diamonds', 2 + i // 20))
    elif kind == DD:
        n = 7 + i // 10
        items[STONE] = [(x, H - 1) for x in range(W)] + [(x, H - 2) for x in sorted(rnd.sample(range(W), n - W))]
    elif kind == PR:
        for t in rnd.sample(range(6), 2 + i // 20):  # jelly types 0..5 only (HudScreen maps 0..5)
            mission.append(('Recipe%d' % t, 6 + i // 4))
    if layout:
        mission.append(('Layout', ''.join(str(layout.get((x, y), '.')) for y in range(H) for x in range(W))))

    o = Out()
    o.int(len(TEMPLATES))
    for tex, w, h, coll in TEMPLATES:
        o.str(tex).str(tex).int(w).int(h).byte(0)
        o.int(1).int(1).int(1).int(40).int(0).int(0).float(0).int(coll).int(0).int(0)
        for _ in range(5):
            o.float(0)
    layers = [[(0, -100, -100)]] + [[(t, SX + x * SIZE, SY + y * SIZE) for x, y in items[t]] for t in (1, 2, 3, 4)]
    layers += [[]] * (10 - len(layers))
    for objs in layers:
        o.int(1).int(len(objs))
        for t, x, y in objs:
            o.byte(t).int(x).int(y).str('').str('')
    o.int(len(mission))
    for k, v in mission:
        o.str(k).str(str(v))
    o.save('puzzle_level_%d.lrs' % (i + 1))
    return kind, MOVES[i], COLORS[i]


def diag(name, color, flip):
    """A 128x128 band from corner to corner: '/' or, flipped, '\\'."""
    s, t = 128, 24
    pts = [(0, s - t), (s - t, 0), (s, t), (t, s)]
    if flip:
        pts = [(s - x, y) for x, y in pts]
    path = os.path.join(TEXTURES, name.lstrip('/'))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    subprocess.check_call(['/usr/bin/convert', '-size', '%dx%d' % (s, s), 'xc:none', '-fill', color,
                           '-draw', 'polygon ' + ' '.join('%d,%d' % p for p in pts),
                           '-define', 'png:exclude-chunks=date,time', '-define', 'png:color-type=6', 'PNG32:' + path])


def textures():
    for n, c in enumerate(['#5a8f3c', '#3c6f8f', '#8f5a3c', '#4a3c6f']):
        png('/gameplay/lvl%d_bg.png' % (n + 1), c, 512, 1024)
    png('/gameplay/board/frame_1.png', '#e8dcc0', SIZE, SIZE)
    png('/gameplay/board/frame_2.png', '#cdbd98', SIZE, SIZE)
    for f, c in enumerate(['#ffffff', '#fff080', '#ffd040']):
        png('/gameplay/board/select_0_%d.png' % (f + 1), c, 64, 64, 'ring')
        png('/gameplay/board/select_1_%d.png' % (f + 1), c, 64, 128, 'round')
        diag('/gameplay/board/select_2_%d.png' % (f + 1), c, False)
        png('/gameplay/board/select_3_%d.png' % (f + 1), c, 128, 64, 'round')
        diag('/gameplay/board/select_4_%d.png' % (f + 1), c, True)
    for i in range(W + H):
        d = i if i < W else i - W
        png('/gameplay/board/line_%d.png' % i, '#ff8020', 64 * (d + 1) if i < W else 64, 64 if i < W else 64 * (d + 1), 'round')


if __name__ == '__main__':
    textures()
    for i in range(60):
        kind, moves, colours = level(i)
        print('puzzle_level_%d.lrs %s moves %d colours %d' % (i + 1, kind, moves, colours))
