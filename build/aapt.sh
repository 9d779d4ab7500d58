#!/usr/bin/env bash
# Unpacks every AAR (target/aar-files) and links the app's resources with theirs by Debian's aapt:
# writes R.java for the app package and each library package, the resources APK and the
# test_config.properties that Robolectric reads. It also puts each AAR's classes.jar into target/classes,
# since Maven puts no AAR on a class path.
set -euo pipefail
shopt -s nullglob
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
out="$target/aapt"
mkdir -p "$out" "$target/classes"

stamp="$out/.stamp"
inputs=$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$target/aar-files" "$base/build/aapt.sh" -newer "$stamp" 2>/dev/null | head -1 || true)
if [ -f "$stamp" ] && [ -z "$inputs" ] && [ -f "$out/resources.ap_" ]; then
    exit 0
fi

for file in "$target"/aar-files/*.aar; do
    dir="$target/aar/$(basename "$file" .aar)"
    if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
        rm -rf "$dir" "$dir.part"; mkdir -p "$dir.part"; unzip -qo "$file" -d "$dir.part"; mv "$dir.part" "$dir"
    fi
done

packages=()
resdirs=()
rm -rf "$out/libres" "$out/r"
mkdir -p "$out/libres" "$out/r"
for aar in "$target"/aar/*/; do
    name=$(basename "$aar")
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
    for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"; done
    [ -f "$aar/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    if [ -d "$aar/res" ]; then
        # aapt 1 knows the attributes of API 29 only: folders for API 30 and up are left out, newer
        # attributes are stripped
        mkdir -p "$out/libres/$name"
        for dir in "$aar"/res/*/; do
            d=$(basename "$dir")
            if [[ "$d" =~ -v(3[0-9])($|-) ]]; then continue; fi
            cp -r "$dir" "$out/libres/$name/"
        done
        python3 - "$out/libres/$name" <<'PY'
import os, re, sys
for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(root, f)
        t = open(p, encoding='utf-8').read()
        t = re.sub(r' android:(lStar)="[^"]*"', '', t)
        t = re.sub(r'\s*<item name="android:(lStar|windowSplashScreen\w*)"[^>]*>[^<]*</item>', '', t)
        t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', t)
        # the styleable keeps its R field (ColorStateListItem_android_lStar) through an attribute of its own
        t = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', t)
        t = t.replace('="@id/', '="@+id/')  # aapt 1 wants ids defined before their use
        def dedupe(m):  # an attribute named twice in one styleable
            seen = set()
            def one(a):
                if a.group(1) in seen:
                    return ''
                seen.add(a.group(1))
                return a.group(0)
            return re.sub(r'\s*<attr name="([^"]*)"\s*/>', one, m.group(0))
        t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, t, flags=re.S)
        open(p, 'w', encoding='utf-8').write(t)
PY
        resdirs+=(-S "$out/libres/$name")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
    -I "$framework" -J "$out/r" --extra-packages "$extra" -F "$out/resources.ap_"

mkdir -p "$out/test-config/com/android/tools"
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
cat > "$out/test-config/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=$app
EOF
touch "$stamp"
