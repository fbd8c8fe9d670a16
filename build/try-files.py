#!/usr/bin/env python3
"""Run from a worktree's root. Takes files off build/left-out.txt and keeps off those that compile.
  python3 build/try-files.py PREFIX [PREFIX ...]   (paths relative to src/main/java; a prefix
  matches a folder or file; '@file' reads prefixes from a file; 'ALL' tries every left-out file)
Repeats `mvn -o -q clean compile`, putting back each file with an error, until the build passes.
Writes the errors of the first round to target/try-errors.log and a summary of the most frequent
unresolved names to target/try-summary.txt. A file that compiled before and fails now is
reported as REGRESSED (and put on the list so the build stays green): look at it."""
import collections, os, re, subprocess, sys, time
LO = 'build/left-out.txt'
args = sys.argv[1:]
prefixes = []
for a in args:
    prefixes += [l.strip() for l in open(a[1:]) if l.strip()] if a.startswith('@') else [a]
cur = [l.strip() for l in open(LO) if l.strip()]
tried = set(f for f in cur if 'ALL' in prefixes or any(f == p or f.startswith(p.rstrip('/') + '/') for p in prefixes))
before = set(cur)
print(f'trying {len(tried)} files', flush=True)
open(LO, 'w').write(''.join(f + '\n' for f in sorted(before - tried)))
SRC = os.path.abspath('target/sources') + '/'
pat = re.compile(r'(?:file://)?' + re.escape(SRC) + r'([^:\s\]]+\.(?:kt|java))')
regressed = set()
for it in range(80):
    t = time.time()
    r = subprocess.run(['mvn', '-B', '-o', '-q', '-Dkotlin.compiler.daemon=false', 'clean', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    if it == 0:
        first = out
    bad = set()
    for line in out.splitlines():
        if line.startswith('[ERROR]') or line.startswith('e: ') or 'Exception' in line:
            bad.update(m.group(1) for m in pat.finditer(line))
    cur = set(l.strip() for l in open(LO) if l.strip())
    new = bad - cur
    regressed |= new - tried
    print(f'round {it}: {"ok" if r.returncode == 0 else "fail"}, {len(new)} files put back, {time.time()-t:.0f}s', flush=True)
    if r.returncode == 0:
        break
    if not new:
        print(out[-4000:]); print('build fails with no file to put back: see above'); sys.exit(1)
    open(LO, 'w').write(''.join(f + '\n' for f in sorted(cur | new)))
os.makedirs('target', exist_ok=True)
open('target/try-errors.log', 'w').write(first)
names = collections.Counter(re.findall(r"Unresolved reference '([^']+)'", first))
names.update(re.findall(r'symbol: +\w+ (\S+)', first))
open('target/try-summary.txt', 'w').write(''.join(f'{c} {n}\n' for n, c in names.most_common(300)))
final = set(l.strip() for l in open(LO) if l.strip())
print(f'{len(tried - final)} of {len(tried)} tried files now compile; {len(final)} left out in all')
for f in sorted(regressed):
    print('REGRESSED', f)
