#!/usr/bin/env bash
# Prepares an Android app for a plain-Maven (no Gradle, no Android SDK) Robolectric build.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs
# to target/aar-files. Needs: bash, sed, grep, awk (mawk is enough), find, xargs, unzip (else jar),
# Debian's aapt and android-framework-res.
#  1. unpacks every AAR into target/aar/<group.artifact-version>/
#  2. unpacks each AAR's classes.jar and libs/*.jar into target/classes (with META-INF, whose
#     *.kotlin_module files Kotlin needs for top-level functions such as core-ktx's toBitmap):
#     Maven puts no AAR on a class path; target/classes is on the compile and the test class path
#  3. patches the AARs' res (written for aapt2, compileSdk 33+) so aapt v1 + API-29 framework accept it
#  4. aapt v1: R.java for the app package and the extra packages, and the resource apk;
#     then an R.java per AAR package, cut from the app's R by that AAR's R.txt (r-from-rtxt.awk)
#  5. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
#  0. copies src/main/java, less the pom's exclude list, to target/src-main (what Kotlin and javac compile)
# usage: android-prep.sh <basedir> <app-package> <extra-packages, colon separated, may be empty> [excludes]
set -euo pipefail
BASE=$1; APP_PKG=$2; EXTRA=${3:-}; EXCLUDES=${4:-}
T=$BASE/target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
GEN=$T/generated-sources/r
APK=$T/app-resources.ap_
CFG_DIR=$T/generated-test-resources/robolectric/com/android/tools

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

T0=$(date +%s%N); step() { echo "android-prep [$(( ($(date +%s%N)-T0)/1000000 )) ms] $*"; }
unz() { # unz <zip> <dir> [entries...]
  local z=$1 d=$2; shift 2
  if command -v unzip >/dev/null; then unzip -q -o "$z" "$@" -d "$d"
  else (mkdir -p "$d" && cd "$d" && jar xf "$z" "$@"); fi
}

# 0. the sources to compile: every file of src/main/java but those the exclude list names
rm -rf "$T/src-main"; mkdir -p "$T/src-main"
cp -r "$BASE/src/main/java/." "$T/src-main/"
PATS=(); while IFS= read -r l; do l=${l%%#*}; l=$(sed 's/^ *//; s/ *$//' <<< "$l"); [ -n "$l" ] && PATS+=("$l"); done <<< "$EXCLUDES"
if [ ${#PATS[@]} -gt 0 ]; then
  (cd "$T/src-main" && find . -type f | sed 's#^\./##') | while IFS= read -r f; do
    for p in "${PATS[@]}"; do [[ $f == $p ]] && { rm "$T/src-main/$f"; break; }; done || true
  done
fi
rm -rf "$T/aar" "$GEN"
mkdir -p "$T/aar" "$T/classes" "$GEN" "$CFG_DIR"
RES_ARGS=(); PKGS=(); RTXT=()
step "unpacking $(ls "$T"/aar-files/*.aar | wc -l) AARs"
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  unz "$f" "$d"
  [ -f "$d/classes.jar" ] && unz "$d/classes.jar" "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$T/classes"; done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an AAR whose R.txt is empty has no code that reads an R class
  if [ -n "$p" ] && [ -s "$d/R.txt" ]; then PKGS+=("$p"); RTXT+=("$d/R.txt"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
done

step "patching AAR res for aapt v1 / API 29"
# 3. patches, per AAR res folder
for rd in "$T"/aar/*/res; do
  [ -d "$rd" ] || continue
  # 3a. folders for API 30+ (color-v31, values-v31 of material) name framework resources API 29 lacks
  find "$rd" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  # 3b. aapt2-only <macro> (material >= 1.8): inline each @macro/NAME, then drop the definitions
  if grep -rqs '<macro ' "$rd"; then
    ms=$T/macros.sed; : > "$ms"
    grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$rd" \
      | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#\1\t\2#' \
      | while IFS=$'\t' read -r name val; do
          val=$(printf '%s' "$val" | sed -e 's/[&|\\]/\\&/g'); echo "s|@macro/$name\\b|$val|g" >> "$ms"; done || true
    for pass in 1 2 3; do grep -rlZ '@macro/' "$rd" | xargs -0 -r sed -i -f "$ms" || true; done
    grep -rlZ '<macro ' "$rd" | xargs -0 -r sed -i -E 's#<macro name="[^"]+">[^<]*</macro>##g' || true
  fi
  # 3c. <id name="x"/> is aapt2 shorthand (activity, savedstate, lifecycle): <item type="id" .../>
  # 3d. <attr name="android:lStar"/> (API 31, core >= 1.7, material): dropped (see step 4)
  # 3e. a fraction (30%) in <dimen> (material): <item type="dimen" format="fraction">
  # 3f. a format on an android: attr in a styleable (constraintlayout 2.1.x): format dropped
  grep -rlZ -e '<id name=' -e 'android:lStar' -e 'name="android:[a-zA-Z]*" format=' -e '<attr format="[^"]*" name="android:' -e '%</dimen>' "$rd" --include='*.xml' | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr name="android:lStar"\s*/>##g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<attr format="[^"]*" name="(android:[a-zA-Z]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[a-zA-Z]+)" format="[^"]*"#<attr name="\1"#g' || true
  # 3g. aapt1 refuses @id/x before the @+id/x that creates it (material layouts): make layout refs @+id
  find "$rd" -path '*/layout*/*.xml' -print0 | xargs -0 -r grep -lZ '"@id/' | xargs -0 -r sed -i 's#"@id/#"@+id/#g' || true
done

# material first, then appcompat, then the rest (first -S wins in aapt v1)
ORDERED=(); REST=()
for ((i=0;i<${#RES_ARGS[@]};i+=2)); do
  r=${RES_ARGS[i+1]}
  case "$r" in *material*) ORDERED=(-S "$r" "${ORDERED[@]}");; *appcompat*) ORDERED+=(-S "$r");; *) REST+=(-S "$r");; esac
done

# full R classes (aapt --extra-packages) only for the app's own extra packages; the AARs' R classes
# are cut from the app's R by their R.txt (step 4): ~20x less R source for javac than ~40 full copies
EXTRA_PKGS=$(printf '%s\n' ${EXTRA//:/ } | grep -v "^$APP_PKG\$" | grep -v '^$' | sort -u | paste -sd: || true)
EXTRA_ARGS=(); [ -n "$EXTRA_PKGS" ] && EXTRA_ARGS=(--extra-packages "$EXTRA_PKGS")
ASSET_ARGS=(); [ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")
# aapt v1 (API 29) cannot encode foregroundServiceType="specialUse" (API 34): it gets a copy
# without it; Robolectric reads the manifest itself (step 5)
AAPT_MANIFEST=$T/aapt-manifest/AndroidManifest.xml; mkdir -p "$T/aapt-manifest"
sed 's/ android:foregroundServiceType="specialUse"//' "$MANIFEST" > "$AAPT_MANIFEST"
step "aapt package"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$AAPT_MANIFEST" -S "$APP_RES" "${ORDERED[@]}" "${REST[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" "${EXTRA_ARGS[@]}" -F "$APK"

step "aapt done"
# 4. aapt wrote R.java (final ids) for the app and its extra packages. androidx.core's classes read
#    R.styleable.ColorStateListItem_android_lStar, dropped in 3d: alias it to the app-namespace lStar
#    index (core reads android:lStar, else lStar: same outcome), else NoSuchFieldError on any color state list.
find "$GEN" -name R.java -print0 | xargs -0 -r grep -lZ 'int ColorStateListItem_lStar = ' | xargs -0 -r sed -i -E \
  's/^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' || true
#    each AAR package's R: the symbols of its R.txt, with the app's values
APP_R=$GEN/${APP_PKG//.//}/R.java; : > "$T/r-missing.txt"
for ((i=0;i<${#PKGS[@]};i++)); do
  pk=${PKGS[i]}; out=$GEN/${pk//.//}/R.java
  [ -f "$out" ] && continue   # also named in the extra packages: keep aapt's full R
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pk" -v misslog="$T/r-missing.txt" -f "$BASE/build/r-from-rtxt.awk" "$APP_R" "${RTXT[i]}" > "$out"
done
step "library R classes written"
# 5. Robolectric's build-system API (read by org.robolectric.internal.DefaultManifestFactory)
cat > "$CFG_DIR/test_config.properties" <<CFG
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
CFG
step "done: ${#PKGS[@]} AAR packages, R.java in $GEN, resources in $APK"
