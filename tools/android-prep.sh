#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin has copied every AAR into $BUILD_DIR/aar/{main,test}-files/.
#  1. classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test AARs -> target/test-classes
#  2. aapt: app res + every AAR's res -> target/android/resources.ap_ and R.java for the app package,
#     the extra app packages, and every library package that has resources
#  3. test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
BASEDIR=${BASEDIR:-$(cd "$(dirname "$0")/.." && pwd)}
BUILD_DIR=${BUILD_DIR:-$BASEDIR/target}
APP_PACKAGE=${APP_PACKAGE:?APP_PACKAGE not set}
EXTRA_APP_PACKAGES=${EXTRA_APP_PACKAGES:-}
MANIFEST=${MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}
APP_RES=${APP_RES:-$BASEDIR/src/main/res}
APP_ASSETS=${APP_ASSETS:-$BASEDIR/src/main/assets}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "android-prep: aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

AAR_MAIN=$BUILD_DIR/aar/main
AAR_TEST=$BUILD_DIR/aar/test
CLASSES=$BUILD_DIR/classes
TEST_CLASSES=$BUILD_DIR/test-classes
GEN=$BUILD_DIR/android/r-src   # R.java, for reading only: compiled below, not a Maven source root
OUT=$BUILD_DIR/android
mkdir -p "$CLASSES" "$TEST_CLASSES" "$GEN" "$OUT"

# ---- the explicit source set: tools/sources.txt (paths under src/main/java) -> links in target/selected-src ----
SELECTED=$BUILD_DIR/selected-src
rm -rf "$SELECTED"
# EXTRA_SOURCES: an optional second list (work in progress that is not in the set yet)
cat "$BASEDIR/tools/sources.txt" ${EXTRA_SOURCES:+"$EXTRA_SOURCES"} | grep -v '^\s*\(#\|$\)' | sort -u | while IFS= read -r f; do
  [ -f "$BASEDIR/src/main/java/$f" ] || { echo "android-prep: $f listed but missing" >&2; exit 1; }
  mkdir -p "$SELECTED/$(dirname "$f")"; ln -sf "$BASEDIR/src/main/java/$f" "$SELECTED/$f"
done

# ---- 0. unzip each copied .aar into aar/{main,test}/<artifactId>-<version>/ (only when new/changed) ----
for kind in main test; do
  mkdir -p "$BUILD_DIR/aar/$kind"
  for f in "$BUILD_DIR/aar/$kind-files"/*.aar; do
    [ -f "$f" ] || continue
    d="$BUILD_DIR/aar/$kind/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; unzip -qo "$f" -d "$d"
      # aapt (v1) cannot read some aapt2-era syntax that AARs contain:
      #  <id name="x"/>                      -> <item type="id" name="x"/>
      #  <attr name="android:foo" format=".."/> inside declare-styleable -> drop the format (aapt1: "already defined")
      #  (see the forward-reference fix below)
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
          s{<id(\s+name="[^"]*"\s*)/>}{<item type="id"$1/>}g;
          s{<id(\s+name="[^"]*"\s*)>\s*</id>}{<item type="id"$1/>}g;
          s{<attr\b([^>]*?)\s+format="[^"]*"([^>]*\bname="android:[^"]*")}{<attr$1$2}g;
          s{(<attr\b[^>]*\bname="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;
          s{<attr name="android:lStar"\s*/>}{}g;
          s{\s*<item name="android:lStar">[^<]*</item>}{}g;'
        # android:lStar (API 31) is unknown to the API-29 framework-res that aapt links against
        find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{\s+android:lStar="[^"]*"}{}g'
        #  "@id/x" used before "@+id/x" in a layout (aapt2 allows forward refs) -> "@+id/x"
        find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
      fi
    fi
  done
done

# ---- 1. class files out of the AARs: main -> target/classes, test -> target/test-classes ----
# (a stamp inside each destination: re-extract when an AAR changed or the destination was wiped)
extract_classes() { # $1 = dir of unpacked AARs, $2 = destination
  local d j stamp=$2/.aar-classes.stamp
  [ -d "$1" ] || return 0
  if [ -f "$stamp" ] && [ -z "$(find "$1" -maxdepth 1 -newer "$stamp" | head -1)" ]; then return 0; fi
  for d in "$1"/*/; do
    if [ -f "$d/classes.jar" ]; then unzip -qqo "$d/classes.jar" -d "$2"; fi
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qqo "$j" -d "$2"; fi; done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  touch "$stamp"
}
extract_classes "$AAR_MAIN" "$CLASSES"
extract_classes "$AAR_TEST" "$TEST_CLASSES"

# ---- 2. aapt ---- (skipped when nothing it reads is newer than its last output)
APP_R_CLASS=$CLASSES/$(echo "$APP_PACKAGE" | tr . /)/R.class
APK=$OUT/resources.ap_
if [ -f "$APK" ] && [ -f "$APP_R_CLASS" ] && [ -f "$TEST_CLASSES/com/android/tools/test_config.properties" ] &&
   [ -z "$(find "$MANIFEST" "$APP_RES" "$BUILD_DIR/aar/main-files" "$0" $( [ -d "$APP_ASSETS" ] && echo "$APP_ASSETS") -newer "$APK" 2>/dev/null | head -1)" ]; then
  echo "android-prep: resources up to date"
  exit 0
fi
# library packages (from each AAR's manifest) and res dirs; app res first = highest priority
pkgs=()
res_args=(-S "$APP_RES")
for d in "$AAR_MAIN"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  # the old support-library AARs are there for ARouter's classes only; their res clash with androidx.core's
  case "$d" in */support-*) continue;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "${d%/}/res")
    pkgs+=("$pkg")
  elif [ -s "$d/R.txt" ]; then
    pkgs+=("$pkg")
  fi
done
extra=$(printf '%s\n' ${EXTRA_APP_PACKAGES//:/ } "${pkgs[@]}" | grep -v "^$APP_PACKAGE\$" | sort -u | paste -sd: -)
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")
for d in "$AAR_MAIN"/*/assets; do if [ -d "$d" ]; then asset_args+=(-A "$d"); fi; done

GEN_TMP=$OUT/r-tmp
rm -rf "$GEN_TMP" && mkdir -p "$GEN_TMP"
"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  --min-sdk-version 21 --target-sdk-version 29 \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  --custom-package "$APP_PACKAGE" \
  --extra-packages "$extra" \
  --output-text-symbols "$OUT" \
  -J "$GEN_TMP" \
  -F "$OUT/resources.ap_"

# Compile the R classes here, straight into target/classes, and only when they changed: they are ~2 MB of
# Java per package, and as source roots kapt + kotlinc + javac would re-parse them on every build.
# (javac still inlines their static final ints, so `switch (id) { case R.id.x: }` keeps working.)
if ! diff -rq "$GEN_TMP" "$GEN" >/dev/null 2>&1 || [ ! -f "$APP_R_CLASS" ]; then
  rm -rf "$GEN"; mv "$GEN_TMP" "$GEN"
  find "$GEN" -name R.java > "$OUT/r-files.txt"
  javac --release 17 -nowarn -encoding UTF-8 -d "$CLASSES" @"$OUT/r-files.txt"
else
  rm -rf "$GEN_TMP"
fi

# ---- 3. Robolectric build-system properties (binary resources) ----
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
echo "android-prep: $(ls "$AAR_MAIN" | wc -l) main AARs, ${#pkgs[@]} library R packages, apk $(du -h "$OUT/resources.ap_" | cut -f1)"
