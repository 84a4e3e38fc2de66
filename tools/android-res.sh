#!/usr/bin/env bash
# Makes AAR dependencies and Android resources usable by a plain Maven build.
# Run by the pom (generate-sources) after dependency:copy-dependencies has put every AAR in target/aar.
#  1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes (compile + test class path)
#  2. compiles src/main/res + every AAR's res/ with Debian's aapt (v1) against framework-res.apk (API 29):
#     R.java for the app and for each AAR package -> target/generated-sources/r
#     binary resource apk -> target/robolectric/resources.ap_
#  3. writes com/android/tools/test_config.properties for Robolectric into target/test-classes
set -euo pipefail
cd "${1:-.}"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/aar-res $T/assets $T/generated-sources/r $T/robolectric
mkdir -p $T/aar-x $T/aar-res $T/assets $T/generated-sources/r $T/robolectric $T/classes $T/test-classes/com/android/tools
if [ -d src/main/assets ]; then cp -r src/main/assets/. $T/assets/; fi
S=(); P=""
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar-x/$n
  unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then cp -r "$d/res" $T/aar-res/$n; S+=(-S $T/aar-res/$n); fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." $T/assets/; fi
  if [ -s "$d/R.txt" ]; then P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; fi
done
if [ -d $T/jar-assets/assets ]; then cp -rn $T/jar-assets/assets/. $T/assets/; fi
# framework-res.apk is API 29: drop resource folders for API 30+ (they use android:lStar, @android:color/system_* ...)
find $T/aar-res -mindepth 2 -maxdepth 2 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
# aapt v1 wants ids declared before use: let layouts declare them
find $T/aar-res -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
# aapt v1 rejects some values that AARs (built with aapt2) contain: rewrite them.
find $T/aar-res -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
  -e '/<attr name="android:lStar"/d'
# aapt2 <macro>s (material >= 1.8): substitute each @macro/NAME by its value, then drop the definitions.
grep -rhoE '<macro name="[^"]+">[^<]*</macro>' $T/aar-res | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1([^A-Za-z0-9_])|\2\\1|g#' > $T/macros.sed
if [ -s $T/macros.sed ]; then
  grep -rlE '@macro/|<macro ' $T/aar-res | xargs -r sed -i -E -f $T/macros.sed -e '/<macro name=/d'
fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I $FW --extra-packages "$P" -A $T/assets -J $T/generated-sources/r -F $T/robolectric/resources.ap_
# androidx.core reads R.styleable.ColorStateListItem_android_lStar (API 31 attr, dropped above): alias it.
find $T/generated-sources/r -name R.java -print0 | xargs -0 sed -i -E \
  's#(public static final int ColorStateListItem_lStar = ([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \2;#'
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/robolectric/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
EOF
