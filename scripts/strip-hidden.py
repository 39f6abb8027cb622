#!/usr/bin/env python3
"""Copy framework classes from android-all with hidden members removed, for the COMPILE class path.

  strip-hidden.py ANDROID_ALL_JAR OUT_DIR Class#method(descriptor) ...

android-all holds the platform's hidden API; the app was compiled against the public SDK, where they
don't exist. A hidden instance method can clash with an app method of the same signature (javac:
"static method cannot hide instance method"), e.g. Context.getUserId() vs the app's static
CoreApplication.getUserId(). The copies are only seen by the compilers; Robolectric runs the real
android-all.
"""
import struct, sys, zipfile, os

def strip(data, drop):
    pos = 10
    n = struct.unpack('>H', data[8:10])[0]
    utf = {}
    i = 1
    while i < n:
        tag = data[pos]
        if tag == 1:
            ln = struct.unpack('>H', data[pos+1:pos+3])[0]
            utf[i] = data[pos+3:pos+3+ln].decode('utf-8', 'replace'); pos += 3 + ln
        elif tag in (3, 4): pos += 5
        elif tag in (5, 6): pos += 9; i += 1
        elif tag in (7, 8, 16, 19, 20): pos += 3
        elif tag in (9, 10, 11, 12, 17, 18): pos += 5
        elif tag == 15: pos += 4
        else: raise ValueError('constant tag %d' % tag)
        i += 1
    pos += 6
    ni = struct.unpack('>H', data[pos:pos+2])[0]; pos += 2 + 2 * ni

    def members(pos, keep_all):
        cnt = struct.unpack('>H', data[pos:pos+2])[0]; pos += 2
        kept = []
        for _ in range(cnt):
            start = pos
            name, desc = struct.unpack('>HH', data[pos+2:pos+6])
            na = struct.unpack('>H', data[pos+6:pos+8])[0]; pos += 8
            for _ in range(na):
                pos += 6 + struct.unpack('>I', data[pos+2:pos+6])[0]
            if keep_all or (utf[name], utf[desc]) not in drop:
                kept.append(data[start:pos])
        return pos, kept

    fstart = pos
    pos, _ = members(pos, True)
    head = data[:pos]
    pos, methods = members(pos, False)
    return head + struct.pack('>H', len(methods)) + b''.join(methods) + data[pos:]

def main():
    jar, out = sys.argv[1], sys.argv[2]
    want = {}
    for spec in sys.argv[3:]:
        cls, m = spec.split('#')
        name, desc = m[:m.index('(')], m[m.index('('):]
        want.setdefault(cls, set()).add((name, desc))
    with zipfile.ZipFile(jar) as z:
        for cls, drop in want.items():
            path = cls.replace('.', '/') + '.class'
            data = strip(z.read(path), drop)
            os.makedirs(os.path.join(out, os.path.dirname(path)), exist_ok=True)
            open(os.path.join(out, path), 'wb').write(data)

if __name__ == '__main__':
    main()
