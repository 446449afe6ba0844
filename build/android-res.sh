#!/usr/bin/env bash
# Unpacks every AAR that Maven copied, puts its classes on the class path and makes R with aapt.
# Usage: android-res.sh BASEDIR TARGET_DIR
set -e
base=$1; target=$2; r=$target/generated-sources/r
cd "$target"
rm -rf aar-unpacked "$r"; mkdir -p aar-unpacked classes test-classes/com/android/tools "$r"
res=""; pkgs=""
for a in aars/*.aar; do
  d=aar-unpacked/$(basename "$a" .aar)
  unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d classes; fi
  done
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$r" --extra-packages "${pkgs#:}" -F resources.ap_
echo "android_resource_apk=$target/resources.ap_" > test-classes/com/android/tools/test_config.properties
