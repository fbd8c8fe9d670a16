#!/usr/bin/env python3
"""Flattens the app's library graph into pom.xml, as Gradle would resolve it.

Android libraries are published for Gradle: their POMs pin exact ranges that clash, and name
AARs as jars. Maven can't resolve that, so this reads build/deps.txt (one group:artifact:version
a line, `test` after it for test scope), walks the POMs, keeps the highest version of each
library (or the version deps.txt names), takes each one's type from its own POM, and writes the whole list, each entry without
transitive dependencies, between the BEGIN/END marks of pom.xml. Run it after editing deps.txt:
    python3 build/deps.py
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = 'https://repo.maven.apache.org/maven2'
LOCAL = os.path.expanduser('~/.m2/repository')
HERE = os.path.dirname(os.path.abspath(__file__))
NS = '{http://maven.apache.org/POM/4.0.0}'
SKIP_GROUPS = ('org.jetbrains.kotlin:kotlin-stdlib-common', 'org.jetbrains.kotlin:kotlin-test')


def fetch(g, a, v, ext):
    rel = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    path = os.path.join(LOCAL, rel)
    if os.path.exists(path):
        return open(path, 'rb').read()
    try:
        data = urllib.request.urlopen(f'{REPO}/{rel}', timeout=60).read()
    except Exception:
        return None
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)
    return data


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r'[.\-]', v)]


def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


_poms = {}


def pom(g, a, v):
    key = (g, a, v)
    if key not in _poms:
        data = fetch(g, a, v, 'pom')
        _poms[key] = ET.fromstring(data) if data else None
    return _poms[key]


def props(root, g, a, v):
    p = {'project.version': v, 'project.groupId': g, 'version': v}
    parent = root.find(NS + 'parent')
    if parent is not None:
        pg, pa, pv = text(parent, 'groupId'), text(parent, 'artifactId'), text(parent, 'version')
        proot = pom(pg, pa, pv)
        if proot is not None:
            p.update(props(proot, pg, pa, pv))
        p['project.parent.version'] = pv
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe:
            p[c.tag.replace(NS, '')] = (c.text or '').strip()
    return p


def subst(s, p):
    for _ in range(5):
        s = re.sub(r'\$\{([^}]+)\}', lambda m: p.get(m.group(1), m.group(0)), s)
    return s


def managed(root, p):
    out = {}
    dm = root.find(NS + 'dependencyManagement')
    if dm is None or dm.find(NS + 'dependencies') is None:
        return out
    for d in dm.find(NS + 'dependencies'):
        g, a, v = (subst(text(d, t) or '', p) for t in ('groupId', 'artifactId', 'version'))
        if text(d, 'scope') == 'import':
            broot = pom(g, a, v)
            if broot is not None:
                out.update({k: x for k, x in managed(broot, props(broot, g, a, v)).items() if k not in out})
        else:
            out.setdefault((g, a), v)
    return out


def deps(g, a, v):
    root = pom(g, a, v)
    if root is None:
        return 'jar', []
    p = props(root, g, a, v)
    mg = managed(root, p)
    parent = root.find(NS + 'parent')
    if parent is not None:
        proot = pom(text(parent, 'groupId'), text(parent, 'artifactId'), text(parent, 'version'))
        if proot is not None:
            mg = {**managed(proot, props(proot, text(parent, 'groupId'), text(parent, 'artifactId'),
                                         text(parent, 'version'))), **mg}
    out = []
    de = root.find(NS + 'dependencies')
    for d in (de if de is not None else []):
        if (text(d, 'scope') or 'compile') not in ('compile', 'runtime') or text(d, 'optional') == 'true':
            continue
        dg, da = subst(text(d, 'groupId'), p), subst(text(d, 'artifactId'), p)
        dv = subst(text(d, 'version') or mg.get((dg, da), ''), p)
        dv = re.sub(r'^[\[(]([^,\])]*).*$', r'\1', dv)
        if dv and f'{dg}:{da}' not in SKIP_GROUPS:
            out.append((dg, da, dv))
    return text(root, 'packaging') or 'jar', out


def resolve(roots, pinned):
    best = {}
    queue = list(roots)
    while queue:
        g, a, v = queue.pop(0)
        v = pinned.get((g, a), v)
        if (g, a) in best and vkey(best[(g, a)]) >= vkey(v):
            continue
        best[(g, a)] = v
        queue.extend(deps(g, a, v)[1])
    return best


def main():
    lines = [l.split('#')[0].split() for l in open(os.path.join(HERE, 'deps.txt'))]
    lines = [l for l in lines if l]
    main_roots = [tuple(l[0].split(':')) for l in lines if len(l) == 1]
    test_roots = [tuple(l[0].split(':')) for l in lines if len(l) > 1]
    pinned = {(g, a): v for g, a, v in main_roots + test_roots}
    compile_set = resolve(main_roots, pinned)
    test_set = {k: v for k, v in resolve(test_roots, pinned).items() if k not in compile_set}
    out = []
    for scope, found in (('compile', compile_set), ('test', test_set)):
        for (g, a), v in sorted(found.items()):
            if (g, a + '-android') in found or (g, a + '-jvm') in found:
                continue  # a Kotlin Multiplatform root: its classes lie in the -android/-jvm variant
            packaging = deps(g, a, v)[0]
            ext = 'aar' if packaging == 'aar' else 'jar'
            if fetch(g, a, v, ext) is None:
                if ext == 'aar' or fetch(g, a, v, 'jar') is None:
                    continue  # a Kotlin Multiplatform root: its classes lie in the -android/-jvm variant
                ext = 'jar'
            sc = '' if scope == 'compile' else '<scope>test</scope>'
            out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                       f'<type>{ext}</type>{sc}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                       f'</exclusion></exclusions></dependency>')
    pom_path = os.path.join(HERE, '..', 'pom.xml')
    text_ = open(pom_path).read()
    text_ = re.sub(r'(<!-- BEGIN deps.py -->\n).*?(\s*<!-- END deps.py -->)',
                   lambda m: m.group(1) + '\n'.join(out) + m.group(2), text_, flags=re.S)
    open(pom_path, 'w').write(text_)
    print(f'{len(out)} libraries written to pom.xml')


if __name__ == '__main__':
    sys.exit(main())
