#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml so that aapt gives every resource under src/main/res
the number that the given R.java holds. Run from the project's root after adding or removing a resource."""
import os, re

RES = 'src/main/res'
r_java = open('src/main/java/cn/com/ralvazo/enorthnews/R.java', encoding='utf-8').read()
ids = {}
for block in re.finditer(r'class (\w+) \{([^{}]*)\}', r_java):
    for name, value in re.findall(r'int (\w+) = (\d+);', block.group(2)):
        ids[(block.group(1), name)] = int(value)

found, used_ids = set(), set()
for folder in sorted(os.listdir(RES)):
    kind = folder.split('-')[0]
    for f in sorted(os.listdir(os.path.join(RES, folder))):
        text = open(os.path.join(RES, folder, f), encoding='utf-8', errors='ignore').read()
        used_ids.update(re.findall(r'@\+?id/(\w+)', text))
        if kind != 'values':
            found.add((kind, f.split('.')[0]))
        elif f not in ('public.xml', 'ids.xml'):
            for tag, name in re.findall(r'<(string-array|integer-array|array|string|color|dimen|style|declare-styleable|attr)\s+name="([\w.]+)"', text):
                kind2 = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None}.get(tag, tag)
                if kind2:
                    found.add((kind2, name.replace('.', '_')))
            used_ids.update(re.findall(r'<item\s+name="(\w+)"\s+type="id"', text))
found.update(('id', i) for i in used_ids)

missing = sorted(k for k in found if k not in ids)
if missing:
    raise SystemExit('not in R.java: %s' % missing)
with open(os.path.join(RES, 'values', 'ids.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for i in sorted(used_ids):
        out.write('    <item type="id" name="%s"/>\n' % i)
    out.write('</resources>\n')
with open(os.path.join(RES, 'values', 'public.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(found):
        out.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, ids[(kind, name)]))
    out.write('</resources>\n')
