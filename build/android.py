#!/usr/bin/env python3
"""Android part of the Maven build, run by exec-maven-plugin in generate-sources.

Usage: android.py BASEDIR TARGET
1. unpacks every AAR that maven-dependency-plugin copied into TARGET/aar: its classes go to
   TARGET/classes (androidx.test's to TARGET/test-classes), its resources to TARGET/aar-res;
2. rewrites the library resource syntax that aapt 1 cannot read;
3. runs aapt: R for the app and each library package into TARGET/generated-sources/r, and the
   resource package TARGET/resources.ap_ that Robolectric loads;
4. writes com/android/tools/test_config.properties, which points Robolectric at both.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.renrotor.dnschanger'


def unzip_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith('.class') and not name.endswith('module-info.class'):
                z.extract(name, dest)


def rewrite(path, fn):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = fn(text)
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)


def fix_resources(res):
    """Library resources in the syntax of aapt 1 (the library copies only)."""
    for folder in os.listdir(res):
        version = re.search(r'-v(\d+)$', folder)
        if version and int(version.group(1)) > 29:  # framework-res.apk is API 29
            shutil.rmtree(os.path.join(res, folder))
    files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    macros = {}
    macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
    for path in files:
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            with open(path, encoding='utf-8') as f:
                macros.update(macro.findall(f.read()))

    def inline(match):
        value = macros[match.group(1)]
        return inline(re.match(r'@macro/(\w+)', value)) if value.startswith('@macro/') else value

    for path in files:
        def fix(text):
            text = macro.sub('', text)
            text = re.sub(r'@macro/(\w+)', inline, text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
            text = text.replace('<attr name="android:lStar"/>', '')
            text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
            if os.path.basename(os.path.dirname(path)).startswith('layout'):
                text = re.sub(r'"@id/', '"@+id/', text)
            return text
        rewrite(path, fix)


def main(basedir, target):
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    unpacked = os.path.join(target, 'aar-res')
    shutil.rmtree(unpacked, ignore_errors=True)
    res_dirs, asset_dirs, packages = [], [], []
    aar_dir = os.path.join(target, 'aar')
    for aar in sorted(os.listdir(aar_dir)):
        dest = os.path.join(unpacked, aar[:-len('.aar')])
        with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
            z.extractall(dest)
        out = test_classes if aar.startswith('androidx.test.') else classes
        jars = [os.path.join(dest, 'classes.jar')]
        libs = os.path.join(dest, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                unzip_classes(jar, out)
        if aar.startswith('androidx.test.'):
            continue
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fix_resources(res)
            res_dirs.append(res)
        if os.path.isdir(os.path.join(dest, 'assets')):
            asset_dirs.append(os.path.join(dest, 'assets'))
        r_txt = os.path.join(dest, 'R.txt')
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            with open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8') as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))

    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    main_dir = os.path.join(basedir, 'src', 'main')
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
               '-M', os.path.join(main_dir, 'AndroidManifest.xml'),
               '-S', os.path.join(main_dir, 'res')]
    for res in res_dirs:
        command += ['-S', res]
    for assets in asset_dirs:
        command += ['-A', assets]
    command += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(target, 'resources.ap_')]
    extra = sorted(set(packages) - {PACKAGE})
    if extra:
        command += ['--extra-packages', ':'.join(extra)]
    subprocess.run(command, check=True)

    # android:lStar (API 31) left ColorStateListItem: core reads it at the index of app:lStar
    for d, _, fs in os.walk(gen):
        for f in fs:
            rewrite(os.path.join(d, f), lambda t: re.sub(
                r'(\n(\s*)public static (final )?int ColorStateListItem_lStar = (\d+);)',
                r'\1\n\2public static \3int ColorStateListItem_android_lStar = \4;', t))

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(main_dir, 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % PACKAGE)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
