#!/bin/bash
# Unpacks every AAR that Maven copied (their classes go on the class path: the app's in
# target/classes, androidx.test's in target/robolectric for the tests), then links the app's
# resources over theirs with Debian's aapt: R.java for each package and the resource apk that
# Robolectric loads through com/android/tools/test_config.properties.
set -e
aars=$1 framework=$2 target=$3
res=(-S src/main/res) packages=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    case $(basename "$aar") in androidx.test.*) classes=$target/robolectric ;; *) classes=$target/classes ;; esac
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes"; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"); fi
done
mkdir -p "$target/generated-sources/r" "$target/robolectric/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$target/robolectric/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.cyrevel.eav.flequatrieme
PROPERTIES
