#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml): Maven puts no AAR on a class path, so this unpacks
# each AAR that maven-dependency-plugin listed, puts its classes where the compile and test class
# paths see them, and has Debian's aapt make R and the resource apk that Robolectric runs the app
# from (found through com/android/tools/test_config.properties on the test class path).
set -euo pipefail
target=$1 generated=$2
rm -rf "$target/aar" "$generated"
mkdir -p "$target/aar" "$generated" "$target/test-classes/com/android/tools"
res=() packages=()

# unpack LIST CLASSES: every AAR in LIST (a class path) into its own folder, its classes into CLASSES
unpack() {
    local n=0 aar dir
    for aar in $(tr ':' ' ' < "$1"); do
        n=$((n + 1))
        dir="$target/aar/$(basename "$2")-$n"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
        if [ "$2" = "$target/classes" ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
}
unpack "$target/aars-main.txt" "$target/classes"
unpack "$target/aars-test.txt" "$target/test-classes"

apk="$target/resources.apk"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$generated" -F "$apk" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$apk" > "$target/test-classes/com/android/tools/test_config.properties"
