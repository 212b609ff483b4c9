#!/usr/bin/env bash
# The Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks each AAR's classes into target/classes (the test-only AARs' into target/test-classes),
# runs Debian's aapt over the app's and the libraries' resources into target/resources.ap_,
# writes the app's R (nested classes left non-final) and, per library package, a small R whose
# nested classes extend the app's, and the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=com.talraria.melretor
GEN=$T/generated-sources/aapt
rm -rf $T/aar "$GEN"
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools "$GEN"

unpack() { unzip -qo "$1" -d "$2" -x 'META-INF/*' 2>/dev/null || true; }

res=(-S src/main/res)
pkgs=()
n=0
while read -r aar; do
  [ -n "$aar" ] || continue
  n=$((n + 1)); d=$T/aar/$n
  unzip -qo "$aar" -d $d
  [ -f $d/classes.jar ] && unpack $d/classes.jar $T/classes
  for j in $d/libs/*.jar; do [ -f "$j" ] && unpack "$j" $T/classes; done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)")
  if [ -d $d/res ]; then
    # aapt v1 takes these library resources only after three textual rewrites.
    find $d/res -path '*/values*/*.xml' -exec perl -pi -e \
      's/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g' {} +
    find $d/res -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    res+=(-S $d/res)
  fi
done < <(tr ':' '\n' < $T/aars.txt)

# Test-only AARs (androidx.test's monitor, pulled by Robolectric): classes only.
grep -vxFf <(tr ':' '\n' < $T/aars.txt) <(tr ':' '\n' < $T/test-aars.txt) | while read -r aar; do
  [ -n "$aar" ] || continue
  d=$T/aar/test-$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unpack "$d/classes.jar" $T/test-classes
done

# aapt v1 knows the attribute values of API 29: it reads the manifest without the foreground service
# type "microphone" (API 30), which stays in the manifest that Robolectric reads.
mkdir -p $T/aapt
sed 's/"microphone|/"/' src/main/AndroidManifest.xml > $T/aapt/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $T/aapt/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package $APP -J "$GEN" -F $T/resources.ap_ >/dev/null

R=$GEN/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' "$R"
classes=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$R")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$APP" ] && continue
  mkdir -p "$GEN/${p//.//}"
  {
    echo "package $p;"
    echo "public final class R {"
    for c in $classes; do echo "  public static class $c extends $APP.R.$c {}"; done
    echo "}"
  } > "$GEN/${p//.//}/R.java"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
PROPS
