#!/usr/bin/env bash
# Puts the classes of each aar on the classpath and runs aapt (R.java and the resources apk for Robolectric).
# Run by exec-maven-plugin at generate-sources, from the project's root.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # aar folder, classes folder, unpack folder
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if [ "$1" != $T/aars ] && [ -e "$T/aars/$name.aar" ]; then continue; fi
    dir="$3/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
  done
}

unpack $T/aars $T/classes $T/aar-unpacked
unpack $T/test-aars $T/test-classes $T/test-aar-unpacked

RES_ARGS=()
PKGS=()
for dir in $T/aar-unpacked/*; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

mkdir -p src/main/assets $T/generated-sources/r
STAMP=$T/aapt.stamp
SUM=$( (find src/main/res src/main/assets src/main/AndroidManifest.xml -type f -print0 | sort -z | xargs -0 sha1sum; ls $T/aar-unpacked) | sha1sum)
if [ ! -f "$STAMP" ] || [ "$(cat "$STAMP")" != "$SUM" ] || [ ! -f $T/resources.ap_ ]; then
  EXTRA=$(IFS=:; echo "${PKGS[*]}")
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
    -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ \
    --custom-package com.meldatro.net --extra-packages "$EXTRA"
  echo "$SUM" > "$STAMP"
fi

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.meldatro.net
PROPS
