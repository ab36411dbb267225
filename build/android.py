#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (run by the pom in generate-sources).

Usage: android.py BUILD_DIR API_BASE_URL

1. Unpacks each AAR that copy-dependencies put in BUILD_DIR/aars: its classes.jar and libs/*.jar go
   onto the class path (BUILD_DIR/classes, or BUILD_DIR/test-classes for androidx.test), each
   META-INF/*.kotlin_module renamed per AAR, META-INF/services files concatenated.
2. Compiles each AAR's res (its <macro>s expanded, since Debian's aapt2 lacks them) and the app's
   src/main/res with aapt2, links them with src/main/AndroidManifest.xml into BUILD_DIR/resources.apk,
   writes R.java for the app's R packages and, from each AAR's R.txt, its own R class with the final ids.
3. Writes com.elviren.basedata.BuildConfig (API_BASE_URL) and the test_config.properties through which
   Robolectric loads the resources apk and the app's manifest (its target SDK, as on a phone).
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.abspath(sys.argv[1])
API_BASE_URL = sys.argv[2]
AARS = os.path.join(BUILD, "aars")
WORK = os.path.join(BUILD, "aar")
CLASSES = os.path.join(BUILD, "classes")
TEST_CLASSES = os.path.join(BUILD, "test-classes")
GEN_R = os.path.join(BUILD, "gen-r")
APP_RES = os.path.join(ROOT, "src", "main", "res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
ANDROID_JAR = os.path.join(BUILD, "sdk", "android-all-14.jar")

# The app's R packages (the code names each); the manifest's package is the first.
APP_PACKAGES = ["com.elviren.andtwogo", "com.elviren.base_ui", "com.elviren.profile", "com.elviren.settings",
                "com.elviren.home", "com.elviren.firststeps", "com.elviren.loginregister",
                "com.elviren.alternatives", "com.elviren.ridesearch", "com.elviren.ridewizard",
                "com.elviren.siteassignment", "com.elviren.notificationcenter", "com.elviren.chat",
                "com.elviren.util", "com.elviren.testhelpermodule", "com.elviren.maps",
                "com.elviren.navigation", "com.elviren.base_data", "com.elviren.baseui"]


def run(cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))


def unpack_jar(jar, dest, tag):
    """Extracts a jar onto a class folder, keeping the Kotlin module files and services of each."""
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            name = info.filename
            if info.is_dir() or name.endswith("module-info.class"):
                continue
            target = os.path.join(dest, name)
            if name.startswith("META-INF/") and name.endswith(".kotlin_module"):
                target = os.path.join(dest, "META-INF", tag + "_" + os.path.basename(name))
            elif name.startswith("META-INF/services/"):
                os.makedirs(os.path.dirname(target), exist_ok=True)
                with open(target, "ab") as out:
                    out.write(z.read(info) + b"\n")
                continue
            elif name.startswith("META-INF/") and not name.endswith(".version"):
                continue
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as out:
                out.write(z.read(info))


def expand_macros(src_res, dest_res):
    """Copies a res folder, replacing each @macro/name by the macro's value and dropping <macro>s."""
    macros = {}
    for folder in os.listdir(src_res):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(src_res, folder)):
                text = open(os.path.join(src_res, folder, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    shutil.copytree(src_res, dest_res)
    if not macros:
        return
    for dirpath, _, files in os.walk(dest_res):
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(dirpath, f)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            for _ in range(3):
                new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def aar_package(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)


def main():
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(TEST_CLASSES, exist_ok=True)
    shutil.rmtree(os.path.join(BUILD, "gen-src"), ignore_errors=True)
    flats, libs = [], []
    for aar in sorted(os.listdir(AARS)):
        tag = aar[:-4]
        work = os.path.join(WORK, tag)
        done = os.path.join(work, ".done")
        is_test = aar.startswith("androidx.test")
        if not os.path.exists(done):
            shutil.rmtree(work, ignore_errors=True)
            os.makedirs(work)
            with zipfile.ZipFile(os.path.join(AARS, aar)) as z:
                z.extractall(os.path.join(work, "x"))
            x = os.path.join(work, "x")
            dest = TEST_CLASSES if is_test else CLASSES
            jars = [os.path.join(x, "classes.jar")] if os.path.exists(os.path.join(x, "classes.jar")) else []
            if os.path.isdir(os.path.join(x, "libs")):
                jars += [os.path.join(x, "libs", j) for j in os.listdir(os.path.join(x, "libs")) if j.endswith(".jar")]
            for i, jar in enumerate(jars):
                unpack_jar(jar, dest, tag + ("" if i == 0 else str(i)))
            res = os.path.join(x, "res")
            if not is_test and os.path.isdir(res) and any(os.scandir(res)):
                expand_macros(res, os.path.join(work, "res"))
                run(["aapt2", "compile", "--dir", os.path.join(work, "res"), "-o", os.path.join(work, "res.zip")])
            open(done, "w").close()
        if is_test:
            continue
        if os.path.exists(os.path.join(work, "res.zip")):
            flats.append(os.path.join(work, "res.zip"))
        rtxt = os.path.join(work, "x", "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            libs.append((aar_package(os.path.join(work, "x", "AndroidManifest.xml")), rtxt))

    # The app's resources, linked over the libraries' (skipped while nothing changed).
    digest = hashlib.sha1()
    for dirpath, _, files in sorted(os.walk(APP_RES)):
        for f in sorted(files):
            p = os.path.join(dirpath, f)
            digest.update(p.encode() + open(p, "rb").read())
    digest.update(open(MANIFEST, "rb").read() + open(__file__, "rb").read())
    stamp = os.path.join(BUILD, "resources.sha1")
    apk = os.path.join(BUILD, "resources.apk")
    if not (os.path.exists(stamp) and open(stamp).read() == digest.hexdigest() and os.path.exists(apk)):
        app_zip = os.path.join(BUILD, "app-res.zip")
        if os.path.isdir(APP_RES) and any(os.scandir(APP_RES)):
            run(["aapt2", "compile", "--dir", APP_RES, "-o", app_zip])
            app = [app_zip]
        else:
            app = []
        shutil.rmtree(GEN_R, ignore_errors=True)
        os.makedirs(GEN_R)
        symbols = os.path.join(BUILD, "R.txt")
        cmd = ["aapt2", "link", "-I", ANDROID_JAR, "--manifest", MANIFEST, "--auto-add-overlay",
               "--no-version-vectors", "--java", GEN_R, "--extra-packages", ":".join(APP_PACKAGES[1:]),
               "--output-text-symbols", symbols, "-o", apk]
        for f in flats + app:
            cmd += ["-R", f]
        run(cmd)
        write_library_r(symbols, libs)
        open(stamp, "w").write(digest.hexdigest())

    bc = os.path.join(GEN_R, "com", "elviren", "basedata")
    os.makedirs(bc, exist_ok=True)
    open(os.path.join(bc, "BuildConfig.java"), "w").write(
        "package com.elviren.basedata;\n\n"
        "/** Build settings of the app, written by build/android.py from the pom's properties. */\n"
        "public final class BuildConfig {\n"
        "    public static final boolean DEBUG = true;\n"
        "    public static final String API_BASE_URL = \"%s\";\n}\n" % API_BASE_URL)
    config = os.path.join(TEST_CLASSES, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, "test_config.properties"), "w").write(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
        % (MANIFEST, apk, APP_PACKAGES[0]))


def write_library_r(symbols, libs):
    """Writes each library's R class: the names of its R.txt with the final ids of the linked apk."""
    final = {}
    for line in open(symbols):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            final[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    seen = set(APP_PACKAGES)
    for package, rtxt in libs:
        if package in seen:
            continue
        seen.add(package)
        by_type = {}
        for line in open(rtxt):
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in final:
                by_type.setdefault(parts[1], []).append(parts[2])
        out = ["package %s;\n\npublic final class R {" % package]
        for rtype, names in sorted(by_type.items()):
            out.append("    public static final class %s {" % rtype)
            for name in names:
                jtype, value = final[(rtype, name)]
                if jtype == "int[]":
                    out.append("        public static final int[] %s = %s;" % (name, value))
                else:
                    out.append("        public static final int %s = %s;" % (name, value))
            out.append("    }")
        out.append("}\n")
        folder = os.path.join(GEN_R, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        open(os.path.join(folder, "R.java"), "w").write("\n".join(out))


if __name__ == "__main__":
    main()
