#!/usr/bin/env bash
# Build step run by Maven (exec, generate-sources): unpacks the AARs that the dependency plugin
# copied to target/aar (their classes go on the class path, their res to aapt), then aapt builds
# R for the app and each library and target/resources.ap_ for Robolectric. $1: framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")"
res=(-S src/main/res)
pkgs=
mkdir -p target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    if [ -n "$(find "$dir/res" -type f 2>/dev/null)" ]; then
        # aapt v1 knows no short <id name=.../> tag.
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
        pkgs+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" "${res[@]}" \
    --extra-packages "${pkgs#:}" -J target/generated-sources/r -F target/resources.ap_
