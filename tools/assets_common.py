"""Shared writers for the generated data files: placeholder PNGs and big-endian binary records.

Placeholder art rule: every texture is one solid shape in one flat colour on a transparent
power-of-two canvas (so CGTexture takes its GLUtils path), colours chosen so that things (and each
jelly colour) can be told apart; a button's selected image is a different colour from its normal
one; a button with no label of its own gets its word drawn on it in white.
Needs ImageMagick (`apt-get install imagemagick`) and the DejaVu fonts.
"""
import os
import struct
import subprocess

ROOT = os.path.normpath(os.path.join(os.path.dirname(__file__), '..'))
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
TEXTURES = os.path.join(ASSETS, '100Percent')
FONT = '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf'


def pow2(n):
    p = 2
    while p < n:
        p *= 2
    return p


def png(name, color, w=64, h=64, shape='rect', word=None, word_color='white'):
    """Writes TEXTURES/<name> (name as the code gives it, e.g. '/menu/play.png').
    shape: rect, round (rounded rect), circle, ring, star, bar (thin horizontal bar)."""
    path = os.path.join(TEXTURES, name.lstrip('/'))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    w, h = pow2(w), pow2(h)
    m = max(1, min(w, h) // 16)
    draw = {
        'rect': 'rectangle %d,%d %d,%d' % (0, 0, w - 1, h - 1),
        'round': 'roundrectangle %d,%d %d,%d %d,%d' % (m, m, w - 1 - m, h - 1 - m, min(w, h) // 5, min(w, h) // 5),
        'circle': 'ellipse %d,%d %d,%d 0,360' % (w // 2, h // 2, w // 2 - m, h // 2 - m),
        'ring': 'ellipse %d,%d %d,%d 0,360' % (w // 2, h // 2, w // 2 - m, h // 2 - m),
        'bar': 'rectangle %d,%d %d,%d' % (0, h // 3, w - 1, 2 * h // 3),
        'star': 'polygon ' + ' '.join(
            '%d,%d' % (w / 2 + (w / 2 - m) * (1 if i % 2 == 0 else 0.45) * __import__('math').sin(i * 3.14159 / 5),
                       h / 2 - (h / 2 - m) * (1 if i % 2 == 0 else 0.45) * __import__('math').cos(i * 3.14159 / 5))
            for i in range(10)),
    }[shape]
    cmd = ['/usr/bin/convert', '-size', '%dx%d' % (w, h), 'xc:none']
    if shape == 'ring':
        cmd += ['-fill', 'none', '-stroke', color, '-strokewidth', str(max(2, m * 2)), '-draw', draw]
    else:
        cmd += ['-fill', color, '-draw', draw]
    if word:
        cmd += ['-stroke', 'none', '-fill', word_color, '-font', FONT, '-gravity', 'center',
                '-size', '%dx%d' % (w * 9 // 10, h * 6 // 10)]
        cmd += ['(', '-background', 'none', '-fill', word_color, '-font', FONT, 'label:' + word, ')',
                '-gravity', 'center', '-composite']
    cmd += ['-define', 'png:exclude-chunks=date,time', '-define', 'png:color-type=6', 'PNG32:' + path]
    subprocess.check_call(cmd)


class Out:
    """Big-endian writer in the DataInputStream order the game reads."""

    def __init__(self):
        self.b = bytearray()

    def int(self, v):
        self.b += struct.pack('>i', int(v)); return self

    def short(self, v):
        self.b += struct.pack('>h', int(v)); return self

    def byte(self, v):
        self.b += struct.pack('>b', int(v)); return self

    def bool(self, v):
        self.b += b'\x01' if v else b'\x00'; return self

    def float(self, v):
        self.b += struct.pack('>f', float(v)); return self

    def str(self, s):
        """int length + one byte per char, the game's own string form (Utils.importString)."""
        data = s.encode('latin-1')
        self.int(len(data)); self.b += data; return self

    def save(self, relpath):
        path = os.path.join(ASSETS, relpath.lstrip('/'))
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'wb') as f:
            f.write(bytes(self.b))
