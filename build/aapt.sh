#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to $1/aar, puts their classes in $1/classes and builds R
# (and $1/resources.ap_) with aapt from the app's, the AARs' and the stand-ins' resources.
set -euo pipefail
out=$1; base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/generated-sources/r"
res=(-S "$base/src/main/res"); pkgs=()
for aar in "$out"/aar/*.aar; do
  dir="$out/aar-unpacked/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*' 2>/dev/null || true
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in "$out"/test-aar/*.aar; do
  mkdir -p "$out/aar-unpacked/monitor" && unzip -qo "$aar" classes.jar -d "$out/aar-unpacked/monitor"
done
for stub in "$base"/stubs/*/; do
  [ -d "$stub/res" ] && res+=(-S "$stub/res") && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$stub/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
mkdir -p "$out/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.fenneren.lucasindianservice.demo\n' \
  "$base/src/main/AndroidManifest.xml" "$out/resources.ap_" > "$out/test-classes/com/android/tools/test_config.properties"
