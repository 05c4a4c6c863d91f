#!/usr/bin/env python3
"""Resolves the library closure once, the way Gradle does, and writes it into the poms.

Maven can't resolve the AndroidX / Compose POMs as they stand (hard version ranges between siblings, AAR
dependencies listed without their type, multiplatform roots that only point at their -android / -jvm variant).
This script reads deps.txt (root coordinates; lines after "[test]" are test-only), walks the POMs (highest
version wins, each POM's dependencyManagement taken as constraints, multiplatform roots skipped) and writes every
artifact as a direct dependency with its real type, exact version and no transitive dependencies:
main jars (compile) and AARs (provided) into android-libs/pom.xml, test jars into app/pom.xml and test AARs
(test) into android-libs/pom.xml. A line "!g:a:v" pins g:a at v (the parent pom's dependencyManagement gives that version). Run it only when deps.txt changes: python3 android-libs/resolve.py
"""
import json, os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPOS = ["https://dl.google.com/dl/android/maven2", "https://repo.maven.apache.org/maven2"]
CACHE = os.path.expanduser("~/.cache/resolve-poms")
HERE = os.path.dirname(os.path.abspath(__file__))
NS = "{http://maven.apache.org/POM/4.0.0}"


def fetch(g, a, v, ext="pom"):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        return open(local, "rb").read()
    for repo in REPOS:
        try:
            data = urllib.request.urlopen(f"{repo}/{path}", timeout=60).read()
        except Exception:
            continue
        os.makedirs(os.path.dirname(local), exist_ok=True)
        open(local, "wb").write(data)
        return data
    if ext == "pom":
        print(f"not served, left out: {g}:{a}:{v}", file=sys.stderr)
    return None


def versions(g, a):
    out = []
    for repo in REPOS:
        try:
            data = urllib.request.urlopen(f"{repo}/{g.replace('.', '/')}/{a}/maven-metadata.xml", timeout=60).read()
        except Exception:
            continue
        out += re.findall(r"<version>([^<]+)</version>", data.decode())
    return out


SERVED = {}


def served(g, a, v):
    """v if the registry holds it, else the lowest held version above it (the registry holds only some)."""
    if (g, a, v) not in SERVED:
        path = os.path.join(CACHE, f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
        held = v if os.path.exists(path) else None
        if held is None:
            vs = versions(g, a)
            held = v if v in vs else min((x for x in vs if vkey(x) > vkey(v)), key=vkey, default=v)
        SERVED[(g, a, v)] = held
    return SERVED[(g, a, v)]


def vkey(v):
    parts = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            parts.append((2, int(p), ""))
        else:
            m = re.match(r"([a-zA-Z]+)(\d*)", p)
            q = m.group(1).lower() if m else p
            rank = {"dev": -3, "alpha": -2, "a": -2, "beta": -1, "b": -1, "rc": 0, "cr": 0}.get(q, 1)
            parts.append((rank, int(m.group(2)) if m and m.group(2) else 0, q))
    while parts and parts[-1] == (2, 0, ""):
        parts.pop()
    return parts


def max_version(a, b):
    return a if b is None or vkey(a) >= vkey(b) else b


PINNED = {}


def pick(g, a, v, other):
    if (g, a) in PINNED:
        return PINNED[(g, a)]
    return max_version(served(g, a, v), other)


def plain(v):
    v = v.strip()
    if v.startswith("[") or v.startswith("("):
        lo = v[1:-1].split(",")[0].strip()
        return lo
    return v


POMS = {}


def pom(g, a, v):
    """Effective POM: packaging, dependencies, dependencyManagement (interpolated, parents merged)."""
    key = (g, a, v)
    if key in POMS:
        return POMS[key]
    data = fetch(g, a, v)
    if data is None:
        POMS[key] = {"packaging": "pom", "props": {}, "managed": {}, "deps": []}
        return POMS[key]
    root = ET.fromstring(re.sub(rb'xmlns="[^"]+"', b'xmlns="http://maven.apache.org/POM/4.0.0"', data, count=1))
    def t(e, name, default=None):
        x = e.find(NS + name)
        return x.text.strip() if x is not None and x.text else default
    props, managed, deps = {}, {}, []
    parent = root.find(NS + "parent")
    if parent is not None:
        pp = pom(t(parent, "groupId"), t(parent, "artifactId"), t(parent, "version"))
        props.update(pp["props"]); managed.update(pp["managed"]); deps.extend(pp["deps"])
    props.update({"project.groupId": g, "project.artifactId": a, "project.version": v, "pom.version": v,
                  "version": v, "groupId": g})
    if parent is not None:
        props["project.parent.version"] = t(parent, "version")
        props["project.parent.groupId"] = t(parent, "groupId")
    pe = root.find(NS + "properties")
    if pe is not None:
        for e in pe:
            props[e.tag.replace(NS, "")] = (e.text or "").strip()
    def interp(s):
        for _ in range(5):
            if s is None or "${" not in s:
                break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
    for d in (dm if dm is not None else []):
        dg, da, dv = interp(t(d, "groupId")), interp(t(d, "artifactId")), interp(t(d, "version"))
        if dv is None or "${" in dv:
            continue
        if t(d, "scope") == "import":
            managed.update(pom(dg, da, plain(dv))["managed"])
        else:
            managed[(dg, da)] = plain(dv)
    ds = root.find(NS + "dependencies")
    for d in (ds if ds is not None else []):
        scope = t(d, "scope", "compile")
        if scope not in ("compile", "runtime") or t(d, "optional") == "true":
            continue
        dg, da, dv = interp(t(d, "groupId")), interp(t(d, "artifactId")), interp(t(d, "version"))
        deps.append((dg, da, dv))
    deps = [(dg, da, plain(dv) if dv else managed.get((dg, da))) for dg, da, dv in deps]
    result = {"packaging": t(root, "packaging", "jar"), "props": props, "managed": managed,
              "deps": [d for d in deps if d[2]]}
    if b"published-with-gradle-metadata" in data:
        gradle_module(g, a, v, result)
    POMS[key] = result
    return result


def gradle_module(g, a, v, result):
    """Gradle module metadata, where published, decides: the Android (else JVM) runtime variant, its
    dependencies and constraints, or the module it is available at (multiplatform roots)."""
    data = fetch(g, a, v, "module")
    if data is None:
        return
    variants = [x for x in json.loads(data).get("variants", [])
                if x.get("attributes", {}).get("org.gradle.usage") == "java-runtime"
                and x.get("attributes", {}).get("org.gradle.category", "library") == "library"]
    rank = {"androidJvm": 0, "jvm": 1, None: 2}
    variants = [x for x in variants if x["attributes"].get("org.jetbrains.kotlin.platform.type") in rank]
    if not variants:
        return
    x = min(variants, key=lambda x: rank[x["attributes"].get("org.jetbrains.kotlin.platform.type")])
    def version(d):
        vv = d.get("version", {})
        return vv.get("strictly") or vv.get("requires") or vv.get("prefers")
    if "available-at" in x:
        at = x["available-at"]
        result["deps"] = [(at["group"], at["module"], at["version"])]
        result["packaging"] = "pom"
        return
    result["deps"] = [(d["group"], d["module"], plain(version(d))) for d in x.get("dependencies", []) if version(d)]
    result["managed"] = {(d["group"], d["module"]): plain(version(d))
                         for d in x.get("dependencyConstraints", []) if version(d)}
    files = [f["name"] for f in x.get("files", [])]
    if files:
        result["packaging"] = "aar" if files[0].endswith(".aar") else "jar"
    else:
        result["packaging"] = "pom"


def resolve(roots):
    """Versions requested from the nodes reachable from the roots, highest wins, until nothing changes."""
    chosen = {}
    for g, a, v in roots:
        chosen[(g, a)] = pick(g, a, v, chosen.get((g, a)))
    for _ in range(50):
        want = {}
        for g, a, v in roots:
            want[(g, a)] = pick(g, a, v, want.get((g, a)))
        reach, stack = set(), [(g, a) for g, a, _ in roots]
        while stack:
            ga = stack.pop()
            if ga in reach:
                continue
            reach.add(ga)
            for dg, da, dv in pom(ga[0], ga[1], chosen.get(ga) or want[ga])["deps"]:
                want[(dg, da)] = pick(dg, da, dv, want.get((dg, da)))
                stack.append((dg, da))
        for ga in reach:
            for mga, mv in pom(ga[0], ga[1], chosen.get(ga) or want[ga])["managed"].items():
                if mga in reach and mga[0] == ga[0]:
                    want[mga] = pick(*mga, mv, want[mga])
        if want == chosen:
            return chosen
        chosen = want
    raise SystemExit("versions don't settle")


def kind(g, a, v):
    p = pom(g, a, v)
    if p["packaging"] == "pom":
        return None
    if any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, _ in p["deps"]):
        return None
    return "aar" if p["packaging"] == "aar" else "jar"


def reachable(roots, chosen):
    out, stack = set(), [(g, a) for g, a, _ in roots]
    while stack:
        ga = stack.pop()
        if ga in out:
            continue
        out.add(ga)
        stack.extend((dg, da) for dg, da, _ in pom(ga[0], ga[1], chosen[ga])["deps"])
    return out


def dep(g, a, v, typ, scope):
    v = "" if (g, a) in PINNED else f"<version>{v}</version>"
    t = f"<type>{typ}</type>" if typ != "jar" else ""
    s = f"<scope>{scope}</scope>" if scope != "compile" else ""
    return (f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>{v}{t}{s}"
            f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")


def write(path, lines):
    text = open(path).read()
    begin, end = "<!-- BEGIN resolved by android-libs/resolve.py -->", "    <!-- END resolved -->"
    head, rest = text.split(begin)
    _, tail = rest.split(end)
    open(path, "w").write(head + begin + "\n" + "\n".join(lines) + "\n" + end + tail)


def main():
    main_roots, test_roots, pinned = [], [], {}
    cur = main_roots
    for line in open(os.path.join(HERE, "deps.txt")):
        line = line.split("#")[0].strip()
        if line == "[test]":
            cur = test_roots
        elif line.startswith("!"):
            g, a, v = line[1:].split(":")
            pinned[(g, a)] = v
        elif line:
            cur.append(tuple(line.split(":")))
    PINNED.update(pinned)
    chosen = resolve(main_roots + test_roots)
    in_main = reachable(main_roots, chosen)
    libs, app = [], []
    for ga in sorted(chosen):
        v = chosen[ga]
        k = kind(ga[0], ga[1], v)
        if k is None:
            continue
        if ga in in_main:
            libs.append(dep(*ga, v, k, "provided" if k == "aar" else "compile"))
        elif k == "aar":
            libs.append(dep(*ga, v, k, "test"))
        else:
            app.append(dep(*ga, v, k, "test"))
    write(os.path.join(HERE, "pom.xml"), libs)
    write(os.path.join(HERE, "..", "app", "pom.xml"), app)
    print(f"{len(libs)} library and {len(app)} test-only artifacts")


main()
