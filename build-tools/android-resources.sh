#!/usr/bin/env bash
# Android step of the plain-Maven build; exec-maven-plugin runs it in generate-sources.
#  1. unpacks every AAR that maven-dependency-plugin copied to $AAR_FILES/{main,test}/
#     into $AAR_DIR/{main,test}/<artifact>/  (Maven has no unarchiver for .aar);
#  2. unzips each AAR's classes.jar and libs/*.jar into target/classes (main) or
#     target/test-classes (test), which javac and surefire already have on their class paths;
#  3. runs Debian's aapt (v1): R.java for the app package, every AAR's package and
#     $EXTRA_PACKAGES, and the binary resource apk (resources.arsc + res/ + assets/) for Robolectric;
#  4. writes com/android/tools/test_config.properties, which Robolectric reads from the test class path.
set -euo pipefail

need() { [ -n "${!1:-}" ] || { echo "android-resources.sh: $1 is not set" >&2; exit 2; }; }
for v in MANIFEST RES_DIR ASSETS_DIR APP_PACKAGE FRAMEWORK_RES AAR_FILES AAR_DIR GEN_DIR \
         RESOURCE_APK CLASSES_DIR TEST_CLASSES_DIR; do need "$v"; done
AAPT="${AAPT:-aapt}"
EXTRA_PACKAGES="${EXTRA_PACKAGES:-}"

if ! command -v "$AAPT" >/dev/null 2>&1; then
  echo "ERROR: '$AAPT' not found. This build needs Debian's aapt v1:" >&2
  echo "ERROR:   apt-get update && apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi
if [ ! -f "$FRAMEWORK_RES" ]; then
  echo "ERROR: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2
  exit 1
fi
command -v unzip >/dev/null 2>&1 || { echo "ERROR: unzip not found: apt-get install -y unzip" >&2; exit 1; }

# 1 + 2: AARs
for scope in main test; do
  out="$CLASSES_DIR"; [ "$scope" = test ] && out="$TEST_CLASSES_DIR"
  mkdir -p "$AAR_DIR/$scope" "$out"
  for aar in "$AAR_FILES/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$AAR_DIR/$scope/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      touch "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
  done
done

# 3: aapt. App resources first: with several -S the first one wins (overlay order).
# Only AARs that ship resources get an -S and an R class: only their classes reference their R.
res_args=(-S "$RES_DIR")
packages="$EXTRA_PACKAGES"
while IFS= read -r d; do
  [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ] || continue
  res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done < <(find "$AAR_DIR/main" -mindepth 1 -maxdepth 1 -type d | LC_ALL=C sort)
packages="${packages#:}"

asset_args=()
[ -d "$ASSETS_DIR" ] && asset_args=(-A "$ASSETS_DIR")

# R.java goes to a fresh folder that replaces $GEN_DIR only when it differs, so that an
# unchanged build does not make maven-compiler-plugin recompile the whole module.
rm -rf "$GEN_DIR.new"; mkdir -p "$GEN_DIR.new" "$(dirname "$RESOURCE_APK")"
cmd=("$AAPT" package -f -m --auto-add-overlay
     -M "$MANIFEST" -I "$FRAMEWORK_RES" "${res_args[@]}" "${asset_args[@]}"
     --custom-package "$APP_PACKAGE" ${packages:+--extra-packages "$packages"}
     -J "$GEN_DIR.new" -F "$RESOURCE_APK")
if [ -n "${AAPT_VERBOSE:-}" ]; then printf '%q ' "${cmd[@]}"; echo; fi
"${cmd[@]}"
# The app keeps its own copy of the permission class (src/main/java/.../Manifest.java).
find "$GEN_DIR.new" -name Manifest.java -delete
if [ -d "$GEN_DIR" ] && diff -rq "$GEN_DIR" "$GEN_DIR.new" >/dev/null 2>&1; then
  rm -rf "$GEN_DIR.new"
else
  rm -rf "$GEN_DIR"; mv "$GEN_DIR.new" "$GEN_DIR"
fi

# 4: Robolectric's build-system properties (keys read by Robolectric 4.18.1's DefaultManifestFactory)
mkdir -p "$TEST_CLASSES_DIR/com/android/tools"
cat > "$TEST_CLASSES_DIR/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$RESOURCE_APK
android_custom_package=$APP_PACKAGE
PROPS
echo "aapt: R for $APP_PACKAGE (+ $(echo "$packages" | tr ':' '\n' | grep -c .) extra packages), $(basename "$RESOURCE_APK") $(stat -c %s "$RESOURCE_APK") bytes"
