#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin listed the AARs in target/aar-{main,test}.txt.
#  1. unpack every AAR to target/aar/<scope>/<name>/ and extract its classes.jar (+ libs/*.jar)
#     into target/classes (main) or target/test-classes (test) -> on javac/kotlinc/surefire class path
#  2. aapt (v1, Debian): app res/ + res/ of every main AAR -> target/android/resources.ap_ + R.txt;
#     R.java for the app package and every library package -> target/generated-sources/r
#  3. Robolectric's com/android/tools/test_config.properties -> target/test-classes
# Needs: apt-get install aapt android-framework-res unzip python3 ; env ANDROID_ALL_JAR (set by the pom)
set -euo pipefail
export LC_ALL=C
cd "$(dirname "$0")/.."
BASE=$PWD
T=$BASE/target
S=$BASE/scripts
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
ANDROID_ALL_JAR=${ANDROID_ALL_JAR:?set ANDROID_ALL_JAR to the android-all jar}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
OUT=$T/android
GEN=$T/generated-sources/r
CFG=$T/test-classes/com/android/tools/test_config.properties

for tool in unzip python3 javap; do
  command -v "$tool" >/dev/null || { echo "$tool not found (apt-get install unzip python3)" >&2; exit 1; }
done

# ---- 1. AARs -> classes ------------------------------------------------------------------------
# target/aar-{main,test}.txt: ':'-separated .aar paths written by dependency:build-classpath
aars() { tr ':' '\n' < "$T/aar-$1.txt" | grep '\.aar$' | sort -u || true; }
mkdir -p "$T/aar"
aars main > "$T/aar/.main.now"
aars test | comm -23 - "$T/aar/.main.now" > "$T/aar/.test.now"
CHANGED=0
for scope in main test; do
  classes=$T/classes; [ $scope = test ] && classes=$T/test-classes
  # the set of AARs changed (version bump, added/removed library): start this scope from scratch
  if ! cmp -s "$T/aar/.$scope.now" "$T/aar/.$scope.done"; then
    rm -rf "$T/aar/$scope" "$classes"; CHANGED=1
  fi
  mkdir -p "$T/aar/$scope" "$classes"
  while read -r aar; do
    name=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")").$(basename "$aar" .aar)   # <group-tail>.<artifact>-<version>
    dir=$T/aar/$scope/$name
    [ -f "$dir/.unpacked" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$classes"
    done
    rm -f "$classes/module-info.class" "$classes/META-INF/MANIFEST.MF"
    touch "$dir/.unpacked"; CHANGED=1
  done < "$T/aar/.$scope.now"
  cp "$T/aar/.$scope.now" "$T/aar/.$scope.done"
done
# all classes.jar share one directory: the same class in two AARs would silently overwrite -> warn
if [ "$CHANGED" = 1 ]; then
  dups=$( { for j in "$T"/aar/*/*/classes.jar "$T"/aar/*/*/libs/*.jar; do
              [ -f "$j" ] && unzip -Z1 "$j" '*.class' 2>/dev/null; done; true; } | sort | uniq -d)
  [ -z "$dups" ] || echo "WARNING: classes in more than one AAR (last unzipped wins): $(echo "$dups" | head -5 | tr '\n' ' ')..." >&2
fi

# hidden platform members that clash with the app's own (see strip-hidden.py): compile-time copies
python3 "$S/strip-hidden.py" "$ANDROID_ALL_JAR" "$T/classes" \
  'android.content.Context#getUserId()I' 'android.content.ContextWrapper#getUserId()I'

# ---- 2. resources ------------------------------------------------------------------------------
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$MANIFEST")
lib_dirs=(); r_args=()
for d in "$T"/aar/main/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then lib_dirs+=("$d"); fi
  p=$(pkg_of "$d/AndroidManifest.xml")
  # R for its package: the symbols of its R.txt; no R.txt but code -> all symbols; neither -> none
  # (KMP "anchor" AARs have neither)
  if [ -n "$p" ] && [ -f "$d/R.txt" ]; then r_args+=("$p=$d/R.txt")
  elif [ -n "$p" ] && [ -f "$d/classes.jar" ]; then r_args+=("$p="); fi
done
# the app's code imports R from several packages of its own: each gets every symbol
while read -r p; do [ -n "$p" ] && r_args+=("$p="); done < <(sed 's/#.*//' "$BASE/build/r-packages.txt" 2>/dev/null)
asset_args=(); [ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")
MODE=${AAPT_MODE:-aapt}

# skip when nothing changed (keeps R.java mtimes -> no needless javac rebuild)
stamp_now=$( { cat "$BASE/build/r-packages.txt" 2>/dev/null; echo "$MODE ${lib_dirs[*]} ${r_args[*]} $FRAMEWORK_RES $ANDROID_ALL_JAR"
               find "$MANIFEST" "$APP_RES" "${asset_args[@]:1}" "$S" -type f -printf '%p %T@\n' 2>/dev/null; } | md5sum | cut -d' ' -f1)
if [ "$CHANGED" = 0 ] && [ -f "$OUT/.stamp" ] && [ "$(cat "$OUT/.stamp")" = "$stamp_now" ] && [ -f "$OUT/resources.ap_" ] && [ -f "$CFG" ]; then
  exit 0
fi

if [ "$MODE" = aapt ]; then
  command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
  [ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
  # 2a. aapt2-only syntax in AAR res (<macro>, <id>, 30% dimens, formats on android: attrs,
  #     forward @id refs) -> aapt1 syntax (in place, in target/aar)
  if [ "$CHANGED" = 1 ] || [ ! -f "$T/aar/macros.json" ]; then
    python3 "$S/aar-res-compat.py" "$T/aar/macros.json" "$T"/aar/main/*/res
  fi
  # 2b. framework resources newer than API 29 (android:lStar, @android:color/system_neutral1_600...):
  #     a tiny extra "android" package with their real ids, FIRST on aapt's -I list
  fw_args=()
  fwx=$(python3 "$S/framework-extra.py" "$AAPT" "$FRAMEWORK_RES" "$ANDROID_ALL_JAR" "$T/android-fw" "$APP_RES" "$T"/aar/main/*/res)
  [ -n "$fwx" ] && fw_args=(-I "$fwx")
  # 2c. app res first (= highest priority for aapt1), then the res/ of every main AAR
  res_args=(-S "$APP_RES"); for d in "${lib_dirs[@]}"; do res_args+=(-S "$d/res"); done
else
  A2=$T/aapt2/aapt2; chmod +x "$A2"
fi

[ "$CHANGED" = 1 ] && rm -rf "$GEN"   # library set changed: no stale library R.java
rm -rf "$OUT" "$T/android-rjava"; mkdir -p "$OUT" "$T/android-rjava" "$GEN" "$(dirname "$CFG")"

if [ "$MODE" = aapt ]; then
  cmd=("$AAPT" package -f --auto-add-overlay
    -M "$MANIFEST"
    "${fw_args[@]}" -I "$FRAMEWORK_RES"
    "${res_args[@]}" "${asset_args[@]}"
    -J "$T/android-rjava" --output-text-symbols "$OUT"
    -F "$OUT/resources.ap_")
else
  # aapt2 (com.android.tools.build:aapt2:<v>:linux from the registry): raw AAR res, android-all as
  # the framework (API 35), all inputs as overlays (-R): libraries first, app last (= wins)
  mkdir -p "$T/aapt2-flat"
  ov=()
  for d in "${lib_dirs[@]}"; do
    z=$T/aapt2-flat/$(basename "$d").zip
    [ -f "$z" ] || "$A2" compile --dir "$d/res" -o "$z"
    ov+=(-R "$z")
  done
  "$A2" compile --dir "$APP_RES" -o "$OUT/app.zip"
  cmd=("$A2" link -I "$ANDROID_ALL_JAR" --manifest "$MANIFEST" --auto-add-overlay
    "${ov[@]}" -R "$OUT/app.zip" "${asset_args[@]}"
    --java "$T/android-rjava" --output-text-symbols "$OUT/R.txt"
    -o "$OUT/resources.ap_")
fi
printf '%q ' "${cmd[@]}" > "$OUT/command.txt"
# aapt1 + framework-extra.apk prints harmless "ResourceType W ... entry index(..) is beyond type
# entryCount(..)" lines: keep them in the log only
# a library 9-patch that aapt2 takes but aapt1 calls malformed (no marked edge) -> plain .png, once
if ! "${cmd[@]}" > "$OUT/aapt.log" 2>&1 && [ "$MODE" = aapt ] && grep -q '^ERROR: 9-patch image .* malformed' "$OUT/aapt.log"; then
  sed -n 's/^ERROR: 9-patch image \(.*\)\.9\.png malformed\./\1/p' "$OUT/aapt.log" | while read -r p; do mv "$p.9.png" "$p.png"; done
fi
if ! "${cmd[@]}" > "$OUT/aapt.log" 2>&1; then
  grep -v 'ResourceType W' "$OUT/aapt.log" >&2; echo "command: $(cat "$OUT/command.txt")" >&2; exit 1
fi
grep -v -e 'ResourceType W' -e "has no default translation" "$OUT/aapt.log" >&2 || true
cp "$MANIFEST" "$OUT/AndroidManifest.xml"

# 2d. R.java: app package = all symbols; library package = symbols of its own R.txt (like AGP)
python3 "$S/gen-r.py" "$OUT/R.txt" "$APP_PKG" "$GEN" "${r_args[@]}"

# ---- 3. Robolectric build-system API file (binary resources) -----------------------------------
cat > "$CFG" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "$stamp_now" > "$OUT/.stamp"
echo "android-prepare ($MODE): ${#lib_dirs[@]} library res dirs, $(find "$GEN" -name R.java | wc -l) R.java -> $OUT/resources.ap_"
