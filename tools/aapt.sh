#!/bin/bash
# Makes R and the resource package from src/main/res and each unpacked aar's res with Debian's aapt,
# unpacks each aar's classes.jar into the classes (tests' aars into the test classes), and writes the
# config that Robolectric reads to find the resources. Argument: the build directory.
set -e
T=$(realpath -m "$1")
cd "$(dirname "$0")/.."
res=()
pkgs=()
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/r"
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d="$T/aars/$name"
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  out="$T/classes"
  case "$name" in monitor-*|espresso-*|core-1.*-test*) out="$T/test-classes" ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [ "$out" = "$T/classes" ]; then
    grep -rl '<id name=' "$d/res" 2>/dev/null | xargs -r sed -i 's/<id name=\("[^"]*"\)[^>]*\/>/<item type="id" name=\1\/>/g'
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/r" -F "$T/app.ap_" --extra-packages "$extra"
printf 'android_resource_apk=%s\nandroid_custom_package=ixvelio.app.remove\n' "$T/app.ap_" \
  > "$T/test-classes/com/android/tools/test_config.properties"
