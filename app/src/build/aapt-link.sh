#!/usr/bin/env bash
# Usage: aapt-link.sh APP_DIR AARS_DIR TARGET_DIR   (APP_DIR holds src/main/AndroidManifest.xml and src/main/res)
# Links the app's res/ and assets/ and every AAR's res/ with aapt (v1) into TARGET_DIR/resources.ap_ (the "resource apk" that
# Robolectric loads), writes R.java for every AAR package that has resources into TARGET_DIR/generated-sources/r
# (same ids as in resources.ap_), deletes aapt's R.java for the app package (the checked-in R.java, whose ids
# res/values/public.xml pins, stays the only one), and writes com/android/tools/test_config.properties.
set -euo pipefail
app=$1 aars=$2 target=$3
fw=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
out=$target/generated-sources/r
rm -rf "$out"; mkdir -p "$out" "$target/generated-test-config/com/android/tools"
res_args=(); pkgs=()
for d in "$aars"/*/; do
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
# the app's res/ first: with --auto-add-overlay aapt lets the first -S win
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$app/src/main/AndroidManifest.xml" -S "$app/src/main/res" "${res_args[@]}" -A "$app/src/main/assets" \
  -I "$fw" -F "$target/resources.ap_" -J "$out" --extra-packages "$extra"
rm -f "$out/com/normera/app/R.java"
cat > "$target/generated-test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$app/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.normera.app
PROPS
echo "aapt-link: $(find "$out" -name R.java | wc -l) R.java file(s), ${#pkgs[@]} AAR packages"
