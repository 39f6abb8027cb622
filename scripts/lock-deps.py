#!/usr/bin/env python3
"""Flatten the Android (AAR) dependency graph into a lock block inside pom.xml.

Why: Google-published POMs (material, hilt-android, many androidx) declare AAR
dependencies WITHOUT <type>aar</type>, so Maven looks for a .jar that does not
exist; and androidx POMs carry hard ranges like [2.6.1] that Maven's
nearest-wins mediation cannot reconcile; and Gradle "constraints" (androidx atomic
groups, published as POM <dependencyManagement>) are ignored by Maven consumers.
Gradle resolves "highest version wins" + constraints; this script reproduces that with Maven's own collector (dependency:tree,
which only needs POMs) and writes every artifact of the closure, with the right
<type> (aar/jar) and an exclusion of all transitives, between the markers
    <!-- BEGIN android-lock ... -->  and  <!-- END android-lock -->
of pom.xml.

Input: build/deps-top.txt, one "groupId:artifactId:version[:test]" per line.
       <dependencyManagement> entries of pom.xml are hard pins (never raised),
       e.g. org.robolectric:nativeruntime-dist-compat 1.0.19.
Main and test closures are resolved separately (like Gradle's compile/testRuntime class
paths); an artifact on both keeps its main version; test-only ones get <scope>test</scope>.
Usage: python3 scripts/lock-deps.py        (run from the project root; needs only POMs, ~10 s)
Re-run it after editing build/deps-top.txt; commit the resulting pom.xml.
"""
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TOP = os.path.join(ROOT, "build", "deps-top.txt")
WORK = os.path.join(ROOT, "target", "lock")
POM = os.path.join(ROOT, "pom.xml")
DEP_PLUGIN = "org.apache.maven.plugins:maven-dependency-plugin:3.8.1"


def vkey(v):
    """Rough Maven/Gradle version ordering: numbers numerically, qualifiers < release."""
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            q = {"alpha": -4, "beta": -3, "rc": -2, "cr": -2}.get(re.sub(r"\d+$", "", p.lower()), -1)
            out.append((q if q < 0 else 1, 0, p))
    # release (no qualifier) sorts after qualified of the same numbers
    out.append((0, 0, ""))
    return out


def vmax(a, b):
    if a is None:
        return b
    return a if vkey(a) >= vkey(b) else b


def read_top():
    main, test = [], []
    for line in open(TOP):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        f = line.split(":")
        (test if len(f) > 3 and f[3] == "test" else main).append((f[0], f[1], f[2]))
    return main, test


def local_repo():
    out = subprocess.run(
        ["mvn", "-B", "-q", "-N", "-f", POM, "help:evaluate", "-Dexpression=settings.localRepository", "-DforceStdout"],
        capture_output=True, text=True, cwd=ROOT).stdout.strip()
    return re.sub(r"\x1b\[[0-9;]*m", "", out).strip().splitlines()[-1]


def probe(name, tops, managed):
    d = os.path.join(WORK, name)
    os.makedirs(d, exist_ok=True)
    deps = "\n".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{managed.get((g, a), v)}</version><type>pom</type></dependency>"
        for g, a, v in tops)
    mgmt = "\n".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>"
        for (g, a), v in sorted(managed.items()) for t in ("jar", "aar"))
    open(os.path.join(d, "pom.xml"), "w").write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0">
<modelVersion>4.0.0</modelVersion><groupId>lock</groupId><artifactId>{name}</artifactId><version>1</version><packaging>pom</packaging>
<dependencyManagement><dependencies>
{mgmt}
</dependencies></dependencyManagement>
<dependencies>
{deps}
</dependencies></project>
""")
    tree = os.path.join(d, "tree.txt")
    if os.path.exists(tree):
        os.remove(tree)
    r = subprocess.run(["mvn", "-B", "-f", os.path.join(d, "pom.xml"), f"{DEP_PLUGIN}:tree", "-Dverbose",
                        f"-DoutputFile={tree}"], capture_output=True, text=True, cwd=ROOT)
    return r.returncode, r.stdout, tree


COORD = re.compile(r"([A-Za-z0-9_.\-]+):([A-Za-z0-9_.\-]+):(?:jar|aar|pom|bundle):(\[[^\]]*\]|[^\s,\]\)]+)")


def ver_of(spec):
    if spec.startswith("["):
        return spec.strip("[]").split(",")[-1].strip() or spec.strip("[]").split(",")[0]
    return spec


def read_pins():
    """<dependencyManagement> entries of pom.xml are hard pins (never raised)."""
    s = open(POM).read()
    dm = re.search(r"<dependencyManagement>(.*?)</dependencyManagement>", s, re.S)
    pins = {}
    for d in re.findall(r"<dependency>(.*?)</dependency>", dm.group(1) if dm else "", re.S):
        g = re.search(r"<groupId>([^<]+)", d).group(1).strip()
        a = re.search(r"<artifactId>([^<]+)", d).group(1).strip()
        v = re.search(r"<version>([^<]+)", d).group(1).strip()
        pins[(g, a)] = v
    return pins


PINS = {}


def bump(managed, ga, v):
    if ga in PINS:
        return False
    nv = vmax(managed.get(ga), v)
    if nv != managed.get(ga):
        managed[ga] = nv
        return True
    return False


REPO = []


def constraints(g, a, v):
    """Gradle publishes dependency *constraints* (androidx "atomic groups": all lifecycle-* at one
    version, core <-> core-ktx, ...) as <dependencyManagement> in the POM. Maven ignores them for
    consumers; Gradle applies them when the constrained module is in the graph. We do the same."""
    p = os.path.join(REPO[0], g.replace(".", "/"), a, v, f"{a}-{v}.pom")
    if not os.path.exists(p):
        return []
    dm = re.search(r"<dependencyManagement>(.*?)</dependencyManagement>", open(p, encoding="utf-8").read(), re.S)
    out = []
    for d in re.findall(r"<dependency>(.*?)</dependency>", dm.group(1) if dm else "", re.S):
        if "<scope>import</scope>" in d:
            continue
        cg, ca, cv = (re.search(rf"<{t}>([^<]+)", d) for t in ("groupId", "artifactId", "version"))
        if cg and ca and cv and "$" not in cv.group(1):
            out.append((cg.group(1).strip(), ca.group(1).strip(), ver_of(cv.group(1).strip())))
    return out


def resolve(name, tops, managed):
    for g, a, v in tops:
        bump(managed, (g, a), v)
    for _ in range(60):
        rc, out, tree = probe(name, tops, managed)
        changed = False
        if rc != 0:
            m = re.search(r"Could not resolve version conflict among (.*)", out)
            if not m:
                sys.stderr.write(out[-4000:])
                raise SystemExit(f"maven failed for {name}")
            for g, a, spec in COORD.findall(m.group(1)):
                changed |= bump(managed, (g, a), ver_of(spec))
            if not changed:
                raise SystemExit("conflict did not converge:\n" + m.group(1))
            continue
        nodes = {}
        for line in open(tree):
            for m in re.finditer(r"([A-Za-z0-9_.\-]+):([A-Za-z0-9_.\-]+):(jar|aar|pom|bundle):([^:\s]+):(compile|runtime|test|provided|system)", line):
                g, a, t, v, s = m.groups()
                nodes[(g, a)] = vmax(nodes.get((g, a)), v)
            # requested versions hidden by management / mediation (Gradle: highest requested wins)
            m = re.search(r"([A-Za-z0-9_.\-]+):([A-Za-z0-9_.\-]+):(?:jar|aar|pom|bundle):[^ ]+ .*?"
                          r"(?:version managed from|omitted for conflict with) ([^;\s)]+)", line)
            if m:
                g, a, v = m.groups()
                nodes[(g, a)] = vmax(nodes.get((g, a)), ver_of(v))
        for ga, v in nodes.items():
            if ga[0] == "lock":
                continue
            changed |= bump(managed, ga, v)
        for (g, a) in list(nodes):
            if g == "lock":
                continue
            for cg, ca, cv in constraints(g, a, managed.get((g, a), nodes[(g, a)])):
                if (cg, ca) in nodes:
                    changed |= bump(managed, (cg, ca), cv)
        if not changed:
            return {ga: v for ga, v in nodes.items() if ga[0] != "lock"}
    raise SystemExit("no fixpoint")


def packaging(repo, g, a, v):
    p = os.path.join(repo, g.replace(".", "/"), a, v, f"{a}-{v}.pom")
    if not os.path.exists(p):  # not served by the registry: left out of the lock
        sys.stderr.write(f"not served, left out: {g}:{a}:{v}\n")
        return "pom"
    m = re.search(r"<packaging>\s*([^<\s]+)", open(p).read())
    t = m.group(1) if m else "jar"
    return {"bundle": "jar", "aar": "aar", "pom": "pom"}.get(t, "jar")


def main():
    main_tops, test_tops = read_top()
    PINS.update(read_pins())
    REPO.append(local_repo())
    managed_main = dict(PINS)
    main_nodes = resolve("main", main_tops, managed_main)
    # the test class path is resolved on its own (like Gradle's testRuntimeClasspath), seeded with
    # the main versions; an artifact on both keeps its MAIN version (Maven has one version per artifact)
    managed_test = dict(managed_main)
    test_nodes = resolve("test", main_tops + test_tops, managed_test)
    repo = REPO[0]
    lines = []
    for (g, a), v in sorted(test_nodes.items()):
        v = managed_main[(g, a)] if (g, a) in main_nodes else managed_test.get((g, a), v)
        if g == "com.android.support":  # old support library: androidx (on the lock) replaces it
            continue
        if (g, a) == ("com.squareup.okio", "okio") and ("com.squareup.okio", "okio-jvm") in test_nodes:
            continue  # Gradle's module metadata makes okio 3 okio-jvm; an okio 1.x jar would shadow it
        t = packaging(repo, g, a, v)
        if t == "pom":
            continue
        scope = "" if (g, a) in main_nodes else "<scope>test</scope>"
        lines.append(
            f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
            f"<type>{t}</type>{scope}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    s = open(POM).read()
    b = s.index("<!-- BEGIN android-lock")
    b = s.index("\n", b) + 1
    e = s.index("    <!-- END android-lock")
    s = s[:b] + "\n".join(lines) + "\n" + s[e:]
    open(POM, "w").write(s)
    print(f"locked {len(lines)} artifacts ({sum(1 for l in lines if '<type>aar' in l)} aar)")


if __name__ == "__main__":
    main()
