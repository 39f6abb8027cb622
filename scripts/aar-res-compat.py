#!/usr/bin/env python3
"""Rewrite AAR res/ dirs (written for aapt2) into syntax that aapt v1 (Debian's aapt 10) accepts.

Usage: aar-res-compat.py MACRO_TABLE.json RES_DIR...      (edits the dirs in place; idempotent)

  1. <id name="x"/>                    -> <item type="id" name="x"/>
  2. <macro name="m">v</macro>          -> removed; every "@macro/m" in every XML is replaced by v
                                          (that is what aapt2 does at compile time)
  3. <declare-styleable><attr name="android:x" format=".."/>  -> format (and enum/flag children) dropped
                                          (aapt2 ignores them, aapt1 reports "already defined")
  4. <dimen name="x">30%</dimen>  -> <item name="x" type="dimen">30%</item>  (aapt1: "Fraction types not allowed")
  5. every @id/x referenced in a res dir gets declared in values/aapt1_ids.xml (aapt1 fails on
     forward references to ids that another layout creates with @+id)
  6. an enum/flag attr that an earlier res dir already defines -> <attr name="x"/> (aapt1 reports
     "already defined with incompatible format" where aapt2 merges them)
  7. an already compiled 9-patch (npTc chunk, no 1px border) -> plain .png (aapt1: "malformed")
"""
import json
import os
import re
import sys

MACRO_RE = re.compile(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", re.S)
MACRO_REF = re.compile(r"@macro/([A-Za-z0-9_.]+)")


def collect_macros(res_dirs, table):
    for res in res_dirs:
        for d in os.listdir(res):
            if not d.startswith("values"):
                continue
            for f in os.listdir(os.path.join(res, d)):
                if f.endswith(".xml"):
                    for name, value in MACRO_RE.findall(open(os.path.join(res, d, f), encoding="utf-8").read()):
                        table[name] = value.strip()


def subst_macros(text, table):
    for _ in range(10):  # macros may reference macros
        new = MACRO_REF.sub(lambda m: table.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


ENUM_ATTR = re.compile(r"<attr\s+([^>]*?)name=\"([^\":]+)\"([^>/]*)>(.*?)</attr>", re.S)


def fix_values(path, table, enums=None):
    s = open(path, encoding="utf-8").read()
    o = s
    if enums is not None:
        def enum_attr(m):
            if "<enum" not in m.group(4) and "<flag" not in m.group(4):
                return m.group(0)
            if m.group(2) in enums[0] and enums[0][m.group(2)] != enums[1]:
                return f'<attr name="{m.group(2)}"/>'
            enums[0].setdefault(m.group(2), enums[1])
            return m.group(0)
        s = ENUM_ATTR.sub(enum_attr, s)
    s = MACRO_RE.sub("", s)
    # <dimen>30%</dimen>: aapt1 only takes fractions as <item type="dimen">
    s = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*([-0-9.]+%p?)\s*</dimen>", r'<item name="\1" type="dimen">\2</item>', s)
    s = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', s)
    s = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', s)

    def styleable(m):
        body = m.group(0)
        # <attr format=".." name="android:x"/>  or with children
        body = re.sub(r"<attr\s+([^>]*?)name=\"(android:[^\"]+)\"([^>]*?)\s*/>",
                      lambda a: f'<attr name="{a.group(2)}"/>', body)
        body = re.sub(r"<attr\s+([^>]*?)name=\"(android:[^\"]+)\"([^>/]*)>.*?</attr>",
                      lambda a: f'<attr name="{a.group(2)}"/>', body, flags=re.S)
        return body

    s = re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, s, flags=re.S)
    s = subst_macros(s, table)
    if s != o:
        open(path, "w", encoding="utf-8").write(s)


def fix_xml_file(path, table):
    s = open(path, encoding="utf-8").read()
    n = subst_macros(s, table)
    if n != s:
        open(path, "w", encoding="utf-8").write(n)


ID_REF = re.compile(r"@\+?id/([A-Za-z0-9_.]+)")
ID_DECL = re.compile(r"<item\s+[^>]*type=\"id\"[^>]*name=\"([^\"]+)\"|<item\s+[^>]*name=\"([^\"]+)\"[^>]*type=\"id\"")


def declare_ids(res):
    refs, declared = set(), set()
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            if not f.endswith(".xml") or f == "aapt1_ids.xml":
                continue
            s = open(os.path.join(res, d, f), encoding="utf-8").read()
            refs.update(ID_REF.findall(s))
            if d == "values":
                for a, b in ID_DECL.findall(s):
                    declared.add(a or b)
    missing = sorted(r for r in refs - declared if "." not in r)
    if missing:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "aapt1_ids.xml"), "w") as out:
            out.write("<resources>\n" + "".join(f'  <item type="id" name="{n}"/>\n' for n in missing) + "</resources>\n")


def main():
    table_path, res_dirs = sys.argv[1], [d for d in sys.argv[2:] if os.path.isdir(d)]
    table = json.load(open(table_path)) if os.path.exists(table_path) else {}
    collect_macros(res_dirs, table)
    json.dump(table, open(table_path, "w"), indent=0, sort_keys=True)
    enum_owner = {}
    for res in res_dirs:
        for d in sorted(os.listdir(res)):
            full = os.path.join(res, d)
            for f in sorted(os.listdir(full)):
                p = os.path.join(full, f)
                if f.endswith(".9.png") and b"npTc" in open(p, "rb").read():
                    os.rename(p, p[:-6] + ".png")
                    continue
                if not f.endswith(".xml"):
                    continue
                if d.startswith("values"):
                    fix_values(p, table, (enum_owner, res))
                else:
                    fix_xml_file(p, table)
        declare_ids(res)


if __name__ == "__main__":
    main()
