#!/usr/bin/env python3
"""Rewrite a resources.arsc (API 34+ aapt2 output) into the layout aapt v1 (Android 10) can read:
- type chunks with FLAG_OFFSET16 -> 32-bit offsets
- compact entries (ResTable_entry FLAG_COMPACT) -> full entry + Res_value
- drop RES_TABLE_STAGED_ALIAS_TYPE chunks."""
import struct, sys

FLAG_SPARSE, FLAG_OFFSET16 = 0x01, 0x02
E_COMPLEX, E_COMPACT = 0x0001, 0x0008
NO16, NO32 = 0xFFFF, 0xFFFFFFFF

def conv_type(d, p):
    t, hs, sz = struct.unpack_from('<HHI', d, p)
    tid, fl, res, ec, es = struct.unpack_from('<BBHII', d, p + 8)
    header = bytearray(d[p:p + hs])
    base = p + hs
    items = []  # (index, offset) in original order
    for i in range(ec):
        if fl & FLAG_SPARSE:
            idx, o = struct.unpack_from('<HH', d, base + 4 * i); items.append((idx, o * 4))
        elif fl & FLAG_OFFSET16:
            o, = struct.unpack_from('<H', d, base + 2 * i); items.append((i, None if o == NO16 else o * 4))
        else:
            o, = struct.unpack_from('<I', d, base + 4 * i); items.append((i, None if o == NO32 else o))
    blob = bytearray(); newoff = []
    for idx, o in items:
        if o is None:
            newoff.append((idx, None)); continue
        e = p + es + o
        esz, efl = struct.unpack_from('<HH', d, e)
        if efl & E_COMPACT:
            key = esz; dtype = efl >> 8; data, = struct.unpack_from('<I', d, e + 4)
            ent = struct.pack('<HHI', 8, efl & 0xFF & ~E_COMPACT, key) + struct.pack('<HBBI', 8, 0, dtype, data)
        elif efl & E_COMPLEX:
            count, = struct.unpack_from('<I', d, e + 12)
            ent = d[e:e + esz + 12 * count]
        else:
            vsz, = struct.unpack_from('<H', d, e + esz)
            ent = d[e:e + esz + vsz]
        newoff.append((idx, len(blob))); blob += ent
    if fl & FLAG_SPARSE:
        offs = b''.join(struct.pack('<HH', idx, o // 4) for idx, o in newoff)
        assert len(blob) // 4 < 0x10000, 'sparse chunk too big'
        newfl = FLAG_SPARSE
    else:
        offs = b''.join(struct.pack('<I', NO32 if o is None else o) for idx, o in newoff)
        newfl = 0
    struct.pack_into('<B', header, 9, newfl)
    struct.pack_into('<I', header, 16, hs + len(offs))               # entriesStart
    struct.pack_into('<I', header, 4, hs + len(offs) + len(blob))    # chunk size
    return bytes(header) + offs + bytes(blob)

def conv_package(d, p):
    t, hs, sz = struct.unpack_from('<HHI', d, p)
    out = bytearray(d[p:p + hs]); q = p + hs
    while q < p + sz:
        t2, hs2, sz2 = struct.unpack_from('<HHI', d, q)
        if t2 == 0x0201: out += conv_type(d, q)
        elif t2 == 0x0206: pass  # staged alias
        else: out += d[q:q + sz2]
        q += sz2
    struct.pack_into('<I', out, 4, len(out))
    return bytes(out)

def main(src, dst):
    d = open(src, 'rb').read()
    t, hs, sz = struct.unpack_from('<HHI', d, 0)
    out = bytearray(d[0:hs]); p = hs
    while p < len(d):
        t, h, s = struct.unpack_from('<HHI', d, p)
        out += conv_package(d, p) if t == 0x0200 else d[p:p + s]
        p += s
    struct.pack_into('<I', out, 4, len(out))
    open(dst, 'wb').write(out)

if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
