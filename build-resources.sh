#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks the AARs that Maven copied to
# target/aar and puts their classes on the class path, generates R for the app and for each library package with
# Debian's aapt, and packs resources and assets into the resource package Robolectric reads.
# Usage: build-resources.sh AAPT FRAMEWORK_RES_APK
set -euo pipefail
aapt=$1 framework=$2
cd "$(dirname "$0")"
out=target
mkdir -p "$out/classes/com/android/tools" "$out/generated-sources/r"

res=(-S src/main/res) packages=()
for file in "$out"/aar/*.aar; do
    aar=${file%.aar}/
    rm -rf "$aar" && unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        if [[ -f $jar ]]; then unzip -qo "$jar" -d "$out/classes"; fi
    done
    if [[ -d ${aar}res ]] && [[ -n $(ls -A "${aar}res") ]]; then
        res+=(-S "${aar}res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
"$aapt" package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I "$framework" --extra-packages "$extra" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.zalneno.VCEDemo
PROPS
