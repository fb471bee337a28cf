#!/usr/bin/env python3
"""Android part of the Maven build (run by maven-antrun-plugin in generate-sources).

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes (classes.jar and libs/*.jar)
   go to target/classes (the test-only AARs that Robolectric brings go to target/test-classes), its res/ is
   rewritten where Debian's aapt v1 can't read it.
2. Writes public.xml for the app's resources that exist, with the ids of the committed R.java, so that aapt gives
   each the id the code was compiled with.
3. Links the app's res, the stand-ins' res and every AAR's res, with the app's assets, through aapt into
   target/resources.ap_, then writes each library's R class from its R.txt names with the ids aapt gave (the
   committed app R.java is used as it is).
4. Writes Robolectric's test_config.properties (resource APK and manifest).
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
aars = os.path.join(target, 'aars')
unpacked = os.path.join(target, 'aar')
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
app_res = os.path.join(base, 'src/main/res')
app_assets = os.path.join(base, 'src/main/assets')
app_java = os.path.join(base, 'src/main/java')
stub_res = os.path.join(base, 'stubs/res')
framework = '/usr/share/android-framework-res/framework-res.apk'
TEST_ONLY = ('monitor-', 'espresso-idling-resource-')


def fix_res(root):
    """The three text fixes aapt v1 needs in AGP-built AAR resources."""
    for d, _, files in os.walk(root):
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(d, f)
            with open(p, encoding='utf-8') as fh:
                s = o = fh.read()
            if os.path.basename(d).startswith('values'):
                s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', s)
                s = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', s)
            else:
                s = s.replace('"@id/', '"@+id/')
            if s != o:
                with open(p, 'w', encoding='utf-8') as fh:
                    fh.write(s)


def extract_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if n.endswith('.class'):
                z.extract(n, dest)


def unpack():
    libs = []
    for f in sorted(os.listdir(aars)):
        if not f.endswith('.aar'):
            continue
        name = f[:-4]
        out = os.path.join(unpacked, name)
        stamp = os.path.join(out, '.done')
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            classes = os.path.join(target, 'test-classes' if f.startswith(TEST_ONLY) else 'classes')
            with zipfile.ZipFile(os.path.join(aars, f)) as z:
                for n in z.namelist():
                    if n.startswith('res/') or n in ('AndroidManifest.xml', 'R.txt'):
                        z.extract(n, out)
                    elif n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                        extract_jar(z.read(n), classes)
            fix_res(os.path.join(out, 'res'))
            open(stamp, 'w').close()
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as fh:
            pkg = re.search(r'package="([^"]+)"', fh.read()).group(1)
        libs.append((name, pkg, out))
    return libs


def defined_resources(res_dirs):
    """(type, name) of every resource the given res folders define."""
    found = set()
    for root in res_dirs:
        if not os.path.isdir(root):
            continue
        for d in os.listdir(root):
            kind = d.split('-')[0]
            folder = os.path.join(root, d)
            for f in os.listdir(folder):
                p = os.path.join(folder, f)
                text = open(p, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
                if kind == 'values':
                    for tag, attrs in re.findall(r'<([\w-]+)\s([^>]*?name="[^"]+"[^>]*)>', text):
                        name = re.search(r'name="([^"]+)"', attrs).group(1)
                        if name.startswith('android:'):
                            continue
                        t = re.search(r'type="([^"]+)"', attrs)
                        kind_of = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None,
                                   'item': t.group(1) if t else None, 'public': None, 'enum': None, 'flag': None,
                                   'eat-comment': None, 'skip': None}.get(tag, tag)
                        if kind_of:
                            found.add((kind_of, name))
                else:
                    found.add((kind, f.split('.')[0]))
                for i in re.findall(r'"@\+id/([\w.]+)"', text):
                    found.add(('id', i))
    return found


def write_public(out_dir, res_dirs):
    """public.xml for each resource of the committed R.java files that the res folders define."""
    wanted = {}
    r_files = [os.path.join(app_java, 'com/am1105/duxiuyun/R.java')]
    for d, _, files in sorted(os.walk(app_java)):
        r_files += [os.path.join(d, f) for f in files if f == 'R.java' and os.path.join(d, f) not in r_files]
    for r_file in r_files:
        kind = None
        for line in open(r_file, encoding='utf-8'):
            m = re.match(r'\s*public static final class (\w+)', line)
            if m:
                kind = m.group(1)
                continue
            m = re.match(r'\s*(?:public static final int )?(\w+) = (\w+);', line)
            if m and kind != 'styleable':
                wanted.setdefault((kind, m.group(1)), int(m.group(2), 0))
    have = {(t, n.replace('.', '_')): n for t, n in defined_resources(res_dirs)}
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    pinned = {}
    for (t, n), rid in sorted(wanted.items(), key=lambda e: e[1]):
        if (t, n) in have:
            pinned[(t, n)] = rid
            lines.append(f'    <public type="{t}" name="{have[(t, n)]}" id="0x{rid:08x}"/>')
            if t == 'id':
                # aapt takes a public id only where a values file declares it, not from "@+id/" alone
                lines.append(f'    <item type="id" name="{n}"/>')
    lines.append('</resources>')
    os.makedirs(os.path.join(out_dir, 'values'), exist_ok=True)
    with open(os.path.join(out_dir, 'values', 'public.xml'), 'w', encoding='utf-8') as fh:
        fh.write('\n'.join(lines) + '\n')
    return pinned


def read_symbols(path):
    table = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(pkg, names, table, out_root):
    by_kind = {}
    for kind, name in names:
        if (kind, name) in table:
            by_kind.setdefault(kind, []).append((name,) + table[(kind, name)])
    out = [f'package {pkg};', '', 'public final class R {']
    for kind in sorted(by_kind):
        out.append(f'    public static final class {kind} {{')
        for name, jtype, value in sorted(by_kind[kind]):
            if jtype == 'int[]':
                value = 'new int[] ' + value
            out.append(f'        public static final {jtype} {name} = {value};')
        out.append('    }')
    out.append('}')
    d = os.path.join(out_root, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as fh:
        fh.write('\n'.join(out) + '\n')


def main():
    libs = unpack()
    public_dir = os.path.join(target, 'public-res')
    res_dirs = [app_res, stub_res] + [os.path.join(o, 'res') for _, _, o in libs
                                      if os.path.isdir(os.path.join(o, 'res'))]
    wanted = write_public(public_dir, res_dirs)
    res_dirs.insert(0, public_dir)
    gen = os.path.join(target, 'aapt-gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(os.path.join(target, "no-implicit-sources"), exist_ok=True)
    os.makedirs(os.path.join(target, "whole-tree"), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', framework,
           '-J', gen, '--output-text-symbols', gen, '-F', os.path.join(target, 'resources.ap_'), '-A', app_assets]
    for d in res_dirs:
        if os.path.isdir(d):
            cmd += ['-S', d]
    subprocess.run(cmd, check=True)
    table = read_symbols(os.path.join(gen, 'R.txt'))
    for (kind, name), rid in wanted.items():
        got = table.get((kind, name))
        if got and int(got[1], 0) != rid:
            sys.exit(f'aapt gave {kind}/{name} {got[1]}, the committed R.java has 0x{rid:08x}')
    r_out = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(r_out, ignore_errors=True)
    packages = {}
    for _, pkg, out in libs:
        rtxt = os.path.join(out, 'R.txt')
        if os.path.exists(rtxt):
            packages.setdefault(pkg, set()).update(read_symbols(rtxt))
    for pkg, names in packages.items():
        write_r(pkg, names, table, r_out)
    # stand-in libraries: stubs/r/<package>.txt lists "type name" of the resources their code reads
    stub_r = os.path.join(base, 'stubs', 'r')
    if os.path.isdir(stub_r):
        for f in sorted(os.listdir(stub_r)):
            with open(os.path.join(stub_r, f), encoding='utf-8') as fh:
                names = {tuple(line.split()) for line in fh if line.strip()}
            write_r(f[:-4], names, table, r_out)
    props = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w', encoding='utf-8') as fh:
        fh.write(f'android_resource_apk={os.path.join(target, "resources.ap_")}\n'
                 f'android_merged_manifest={manifest}\n')


if __name__ == '__main__':
    main()
