#!/usr/bin/env bash
# Run by Maven at `initialize` (pom.xml): unpacks the AARs that maven-dependency-plugin copied to target/aars,
# gathers the sources that compile today (src/main/java less build-support/excluded-sources.txt), and has
# Debian's aapt make R and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: classes into target/classes, resources made readable for aapt v1.
mkdir -p "$T/classes"
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aars/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF'
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)">#<item type="id" name="\1">#g' -e 's#</id>#</item>#g' \
      -e '/name="android:lStar"/d'
  fi
  touch "$dir/.done"
done

# 2. The sources in the build.
SRC="$T/included-sources"
rm -rf "$SRC"; mkdir -p "$SRC"
grep -vE '^\s*(#|$)' build-support/excluded-sources.txt | sed 's#^src/main/java/##' | sort -u > "$T/excluded.lst"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > "$T/all-sources.lst"
comm -23 "$T/all-sources.lst" "$T/excluded.lst" > "$T/included.lst"
tar -C src/main/java -cf - -T "$T/included.lst" | tar -C "$SRC" -xf -
echo "sources: $(wc -l < "$T/all-sources.lst") in src/main/java, $(wc -l < "$T/included.lst") built, $(comm -12 "$T/all-sources.lst" "$T/excluded.lst" | wc -l) still out"

# 3. R classes and the resource apk.
pkgs=$(for m in "$T"/aars/*/AndroidManifest.xml; do
  [ -d "$(dirname "$m")/res" ] || continue
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done | sort -u | paste -sd: -)
resargs=()
for d in "$T"/aars/*/res; do [ -d "$d" ] && resargs+=(-S "$d"); done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$pkgs" -F "$T/resources.ap_"

# 4. Where Robolectric finds them.
mkdir -p "$T/test-classes/com/android/tools"
root=$(pwd)
manifest_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$manifest_pkg
PROPS
