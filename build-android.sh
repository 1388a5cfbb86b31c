#!/bin/sh
# Called by Maven (generate-sources): unpacks the AARs that it copied into target/aars and
# target/test-aars onto the class paths, then runs Debian's aapt over the app's resources and the
# libraries' to write R for every package and the resource apk that Robolectric reads.
set -e
T=$(pwd)/target
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for f in "$T"/aars/*.aar "$T"/test-aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  case $f in */test-aars/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
done
res=""; pkgs=""
for d in "$T"/aar/*; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.apk" --extra-packages "${pkgs#:}"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=com.melnovex.laapata
P
