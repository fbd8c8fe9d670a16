#!/usr/bin/env python3
"""Run from a worktree root after a clean build: compiles once with every left-out file in, and
writes, for each left-out file, the first thing it misses, grouped, to stdout (markdown)."""
import collections, os, re, subprocess, sys
LO = 'build/left-out.txt'
lo = [l.strip() for l in open(LO) if l.strip()]
orig = open(LO).read()
open(LO, 'w').write('')
try:
    r = subprocess.run(['mvn', '-B', '-o', '-q', '-Dkotlin.compiler.daemon=false', 'clean', 'compile'], capture_output=True, text=True)
finally:
    open(LO, 'w').write(orig)
out = r.stdout + r.stderr
SRC = os.path.abspath('target/sources') + '/'
pat = re.compile(r'^\[ERROR\] (?:file://)?' + re.escape(SRC) + r'([^:\s]+\.(?:kt|java)):\S* (.*)$')
first = {}
for line in out.splitlines():
    m = pat.match(line)
    if m and m.group(1) not in first:
        msg = m.group(2)
        first[m.group(1)] = 'first error: ' + msg.rstrip('.').replace('`', "'")[:140]
groups = collections.defaultdict(list)
for f in lo:
    if f in first:
        groups[first[f]].append(f)
    elif f.endswith('.java'):
        groups['a Java file: it names classes of files still on the list'].append(f)
    else:
        groups['leans on files still on the list (its own errors show once they compile)'].append(f)
for why, files in sorted(groups.items(), key=lambda kv: -len(kv[1])):
    print(f'- {why}: ' + ', '.join(f'`{f}`' for f in sorted(files)))
