#!/usr/bin/env python3
"""Writes README.md's list of the files still out of the build from build/excluded.txt, whose '## reason'
lines head the files that they explain: each file by name, under its reason and folder."""
import collections, os, re

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
groups = collections.OrderedDict()
reason = None
for line in open(os.path.join(base, 'build/excluded.txt'), encoding='utf-8'):
    line = line.strip()
    if line.startswith('## '):
        reason = line[3:]
    elif line and not line.startswith('#'):
        groups.setdefault(reason, []).append(line)
total = sum(len(files) for files in groups.values())
out = ['%d files are still out (build/excluded.txt names each); by reason, then folder:' % total, '']
for why, files in groups.items():
    folders = collections.OrderedDict()
    for path in sorted(files):
        folder, name = os.path.split(re.sub(r'^src/main/java/', '', path))
        folders.setdefault(folder, []).append(name[:-5] if name.endswith('.java') else name)
    out.append('- **%s** (%d): %s' % (why, len(files), '; '.join(
        '%s: %s' % (folder, ', '.join(names)) for folder, names in folders.items())))
readme = os.path.join(base, 'README.md')
text = open(readme, encoding='utf-8').read()
start = text.index('## Files still out of the build')
end = text.find('\n## ', start + 3)
text = text[:start] + '## Files still out of the build\n\n' + '\n'.join(out) + '\n' + (text[end:] if end >= 0 else '')
open(readme, 'w', encoding='utf-8').write(text)
