#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) in the project directory, after
# maven-dependency-plugin copied every AAR to target/aar/main/ (test-only AARs: target/aar/test/).
#  1. each AAR's classes.jar (+ libs/*.jar) is unpacked into target/classes (test AARs: target/test-classes),
#     so kotlinc, javac and surefire see them with no extra class path entry;
#  2. aapt 1 links src/main/res + every AAR's res/ against framework-res.apk into target/resources.ap_
#     and writes R.java for the app package and for every library package (same ids in all);
#  3. target/test-classes/com/android/tools/test_config.properties tells Robolectric where they are.
set -eu
cd "$(dirname "$0")"
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/tmp
res="" pkgs=""
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  x=$T/aar/x/$(basename "$aar" .aar)
  mkdir -p "$x" && unzip -qo "$aar" -d "$x"
  case $aar in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $out
  done
  if [ -d "$x/res" ]; then
    res="$res -S $x/res"
    # AAPT2-era values that aapt 1 rejects: <id name=".."/> and a format on a redeclared android: attr
    find "$x/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' {} +
    # ... and forward references to ids that the same file declares later with @+id
    find "$x/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  [ -s "$x/R.txt" ] && pkgs="$pkgs:$(pkg_of "$x/AndroidManifest.xml")"
done
rm -rf $T/aar/main $T/aar/test   # copied afresh by the next build: no stale AAR after a version change
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"

# aapt 1 knows Android 10's attributes only: it gets the manifest without the newer foregroundServiceType
mkdir -p $T/aapt && sed 's/android:foregroundServiceType="[a-z]*"//' $MANIFEST > $T/aapt/AndroidManifest.xml
# The first -S wins over the later ones (those are overlays): the app's res/ comes first.
aapt package -f -m --auto-add-overlay \
  -M $T/aapt/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res $res $assets \
  --extra-packages "${pkgs#:}" -J $T/generated-sources/r -F $T/resources.ap_ \
  --output-text-symbols $T

cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(pkg_of $MANIFEST)
EOP
