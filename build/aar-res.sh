#!/bin/sh
# Run by pom.xml (sources-and-r) from the project root: the AARs' own resources, for aapt, so that each
# AAR's package gets its R class (Compose, lifecycle, savedstate, the splash screen... look up their own
# ids, attrs and styleables) and resources.apk holds their resources.
#   sh build/aar-res.sh AAR_DIR OUT_DIR   ->  prints aapt's "-S dir ... --extra-packages a:b:..." arguments
# aapt 1 with Android 10's framework-res reads older resource files than the AARs ship, so in each copy
# <id> becomes <item type="id">, <macro> goes, android: attrs lose a format, android:lStar (API 31)
# goes (in a styleable an app attr keeps the field name R.styleable.*_android_lStar), and the -v31 and
# later folders (API 31+ attrs) stay out. material (the view toolkit, whose resources are built on
# macros) stays out: nothing on the app's path shows its views.
set -e
aar=$1; out=$2
rm -rf "$out"; mkdir -p "$out"
args=""; pk=""
for d in "$aar"/*/; do
  n=$(basename "$d")
  [ -d "$d/res" ] || continue
  case $n in material-[0-9]*) continue;; esac
  cp -r "$d/res" "$out/$n"
  find "$out/$n" -maxdepth 1 -type d -name '*-v3[1-9]*' -exec rm -rf {} +
  find "$out/$n" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<macro name="[^"]*">[^<]*</macro>##g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's# android:lStar="[^"]*"##g' {} +
  args="$args -S $out/$n"
  pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
echo "$args --extra-packages ${pk#:}"
