#!/usr/bin/env python3
"""Packages the app's and the libraries' resources with Debian's aapt and writes the R classes.

Run by Maven (exec-maven-plugin, generate-sources) from the project's top folder, after
maven-dependency-plugin has copied the AARs to target/aars. It
- unpacks each AAR's classes.jar and libs/*.jar into target/classes (Maven can't read AARs),
- copies each AAR's res into target/aar-res, rewritten where aapt 1 rejects it
  (see ../shared/android-build.md),
- runs one `aapt package` over the app's res and every library's, writing target/resources.ap_
  and an R class for the app, each library package, com.garmerex.arc and com.garmerex.storm.ui,
  with the app's assets merged over the libraries' (target/merged-assets),
- writes com/android/tools/test_config.properties, through which Robolectric finds the resources.
"""
import glob
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

TOP = os.getcwd()
TARGET = os.path.join(TOP, 'target')
AARS = os.path.join(TARGET, 'aars')
LIB_RES = os.path.join(TARGET, 'aar-res')
CLASSES = os.path.join(TARGET, 'classes')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
APK = os.path.join(TARGET, 'resources.ap_')
MANIFEST = os.path.join(TOP, 'src', 'main', 'AndroidManifest.xml')
APP_RES = os.path.join(TOP, 'src', 'main', 'res')
ASSETS = os.path.join(TOP, 'src', 'main', 'assets')
MERGED_ASSETS = os.path.join(TARGET, 'merged-assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.garmerex.arc.blood'
# Packages whose R the first commit imports besides the libraries' own.
EXTRA_PACKAGES = ['com.garmerex.arc', 'com.garmerex.storm.ui']

QUALIFIER_API = re.compile(r'-v(\d+)$')


def unpack_classes(aar):
    for name in aar.namelist():
        if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
            with zipfile.ZipFile(io.BytesIO(aar.read(name))) as jar:
                for entry in jar.namelist():
                    if entry.endswith('/') or entry.endswith('module-info.class') or entry.startswith('META-INF/versions/'):
                        continue
                    path = os.path.join(CLASSES, entry)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, 'wb') as out:
                        out.write(jar.read(entry))


def read_macros(aar):
    macros = {}
    for name in aar.namelist():
        if name.startswith('res/values') and name.endswith('.xml'):
            text = aar.read(name).decode('utf-8')
            for key, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[key] = value
    return macros


def expand_macros(text, macros):
    while '@macro/' in text:
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
    return text


def fix_values(text):
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    # androidx.core reads R.styleable.ColorStateListItem_android_lStar; the API 29 framework lacks android:lStar.
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)

    def strip_format(match):
        return re.sub(r'\s+format="[^"]*"', '', match.group(0))
    return re.sub(r'<attr [^>]*name="android:[^"]*"[^>]*/>', strip_format, text)


def copy_res(aar, dest, macros):
    for name in aar.namelist():
        if not name.startswith('res/') or name.endswith('/'):
            continue
        folder = name.split('/')[1]
        api = QUALIFIER_API.search(folder)
        if api and int(api.group(1)) >= 30:
            continue
        data = aar.read(name)
        if name.endswith('.xml'):
            text = expand_macros(data.decode('utf-8'), macros)
            if folder.startswith('values'):
                text = fix_values(text)
            elif folder.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            data = text.encode('utf-8')
        path = os.path.join(dest, name[len('res/'):])
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'wb') as out:
            out.write(data)


def copy_assets(aar):
    for name in aar.namelist():
        if name.startswith('assets/') and not name.endswith('/'):
            path = os.path.join(MERGED_ASSETS, name[len('assets/'):])
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as out:
                out.write(aar.read(name))


def manifest_package(aar):
    if 'AndroidManifest.xml' not in aar.namelist():
        return None
    match = re.search(r'package="([^"]+)"', aar.read('AndroidManifest.xml').decode('utf-8'))
    return match.group(1) if match else None


def main():
    aars = sorted(glob.glob(os.path.join(AARS, '*.aar')))
    if not aars:
        sys.exit('resources.py: no AARs in target/aars (run through Maven)')
    shutil.rmtree(LIB_RES, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    shutil.rmtree(MERGED_ASSETS, ignore_errors=True)
    os.makedirs(GEN)
    macros = {}
    for path in aars:
        with zipfile.ZipFile(path) as aar:
            macros.update(read_macros(aar))
    res_dirs, packages = [], []
    for path in aars:
        with zipfile.ZipFile(path) as aar:
            unpack_classes(aar)
            copy_assets(aar)
            package = manifest_package(aar)
            if any(n.startswith('res/') and not n.endswith('/') for n in aar.namelist()):
                dest = os.path.join(LIB_RES, os.path.basename(path)[:-len('.aar')])
                copy_res(aar, dest, macros)
                res_dirs.append(dest)
                if package and package not in packages:
                    packages.append(package)
    packages += [p for p in EXTRA_PACKAGES if p not in packages]
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', GEN, '-M', MANIFEST, '-S', APP_RES]
    for res in res_dirs:
        command += ['-S', res]
    command += ['-I', FRAMEWORK, '-F', APK, '--extra-packages', ':'.join(packages)]
    if os.path.isdir(ASSETS):
        shutil.copytree(ASSETS, MERGED_ASSETS, dirs_exist_ok=True)
    if os.path.isdir(MERGED_ASSETS):
        command += ['-A', MERGED_ASSETS]
    subprocess.run(command, check=True)
    config = os.path.join(CLASSES, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as out:
        out.write('android_resource_apk=%s\n' % APK)
        out.write('android_merged_manifest=%s\n' % MANIFEST)
        out.write('android_merged_assets=%s\n' % MERGED_ASSETS)
        out.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main()
