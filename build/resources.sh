#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources). Maven copies the AARs into target/aars but
# puts none on a class path: this unpacks their classes.jar (and libs/*.jar) into target/classes
# (test-scope ones into target/test-classes), then runs aapt over the app's res/ and the AARs' res/
# to make R (target/generated-sources/r) and the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r $T/res $T/test-classes/com/android/tools
res_args=()
pkgs=()

unpack() { # aar file, classes folder, 1 to take its resources
  local d=$T/aar-x/$(basename "$1" .aar)
  rm -rf "$d"
  unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done
  if [ "$3" = 1 ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  return 0
}

for aar in $T/aars/main/*.aar; do unpack "$aar" $T/classes 1; done
for aar in $T/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes 0
done

extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/res/resources.ap_
# the tree holds com.cynemex.Manifest itself
rm -f $T/generated-sources/r/com/cynemex/Manifest.java

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/res/resources.ap_
android_custom_package=com.cynemex
PROPS
