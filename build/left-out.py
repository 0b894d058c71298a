#!/usr/bin/env python3
"""Recomputes the list of left-out files in pom.xml (between left-out:start and left-out:end).

usage: build/left-out.py [CHECKOUT]
Empties the list, compiles with `mvn -o -B compile`, adds each file of src/main/java that has an
[ERROR] to the list, and repeats until the build compiles. Prints the files it brought in and the
files newly left out. The README's table of left-out files is kept by hand from the result."""
import re, subprocess, sys, os
top = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), '..'))
os.chdir(top)
pat = re.compile(r'(<!-- left-out:start -->\n)(.*?)(\s*<!-- left-out:end -->)', re.S)
def read():
    return [m for m in re.findall(r'<exclude>([^<]+)</exclude>', pat.search(open('pom.xml').read()).group(2))]
def write(ex):
    p = open('pom.xml').read()
    body = ''.join(f'                    <exclude>{e}</exclude>\n' for e in sorted(ex))
    p = pat.sub(lambda m: m.group(1) + body.rstrip('\n') + m.group(3) if body else m.group(1) + m.group(3).lstrip('\n'), p)
    open('pom.xml', 'w').write(p)
old = set(read())
ex = set()
for i in range(40):
    write(ex)
    subprocess.run('rm -rf target/kept-src target/classes/com/netflix target/classes/net target/kotlin-ic', shell=True)
    r = subprocess.run('mvn -o -B compile', shell=True, capture_output=True, text=True)
    log = r.stdout + r.stderr
    open('target/iterate-last.log', 'w').write(log)
    if r.returncode == 0:
        break
    bad = set(re.findall(r'\[ERROR\] (?:file://)?' + re.escape(top) + r'/target/kept-src/(\S+?\.(?:kt|java))', log))
    if not bad - ex:
        print('errors outside src/main/java; see target/iterate-last.log'); sys.exit(1)
    ex |= bad
    print(f'pass {i}: {len(ex)} left out', flush=True)
print('compiles;', len(ex), 'left out')
print('brought in:', *sorted(old - ex), sep='\n  ')
print('newly left out:', *sorted(ex - old), sep='\n  ')
